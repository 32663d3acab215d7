/*
 * Holds a head and an ordered list of cells that form a compound expression. The list is filled
 * through add and then reduced by evaluate. Evaluation recurses into nested RowBuilder children
 * and copies the results into a fresh builder, so the receiver is never changed. Only when every
 * evaluated child is a Gaussian do Times, Power and Divide fold into a single value.
 */
package org.algebra.core.numeric;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.algebra.core.expression.Gaussian;
import org.e.c.numeric.Cell;
import org.e.c.numeric.Row;

/**
 * A compound cell, built by adding its cells one by one.
 */
public final class RowBuilder implements Row {
    /** The heads of compound cells. */
    public enum Head {
        List, Times, Power, Divide, Missing
    }

    private final Head head;
    private final List<Cell> cells;

    public RowBuilder(Head head, int capacity) {
        this.head = head;
        this.cells = new ArrayList<>(capacity);
    }

    public void add(Cell cell) {
        cells.add(cell);
    }

    /**
     * Evaluates the cells, then multiplies, raises or divides them where they are Gaussian integers
     * (a quotient only where it is exact).
     *
     * @return the value, or this compound cell with its cells evaluated
     */
    public Cell evaluate() {
        // The copy receives the evaluated children, so a row that cannot fold still comes back
        // with its sub-rows reduced.
        RowBuilder row = new RowBuilder(head, cells.size());
        for (Cell cell : cells) {
            row.add(cell instanceof RowBuilder ? ((RowBuilder) cell).evaluate() : cell);
        }
        // A single non-Gaussian child, such as a real or text Atom or a name, stops folding for
        // the whole row.
        for (Cell cell : row.cells) {
            if (!(cell instanceof Gaussian)) {
                return row;
            }
        }
        Gaussian value = null;
        if (head == Head.Times) {
            // Starting from one makes an empty Times row evaluate to one.
            value = new Gaussian(BigInteger.ONE, BigInteger.ZERO);
            for (Cell cell : row.cells) {
                value = value.multiply((Gaussian) cell);
            }
        } else if (head == Head.Power) {
            value = ((Gaussian) row.cells.get(0)).pow((Gaussian) row.cells.get(1));
        } else if (head == Head.Divide) {
            value = ((Gaussian) row.cells.get(0)).divide((Gaussian) row.cells.get(1));
        }
        return value != null ? value : row;
    }

    @Override
    public boolean isOne() {
        return false;
    }

    @Override
    public String toString() {
        String inner = cells.toString();
        // Drops the brackets of the list's toString, so [2, 3] becomes 2, 3 and prints as {2, 3}
        // for List or Times(2, 3) otherwise.
        inner = inner.substring(1, inner.length() - 1);
        return head == Head.List ? "{" + inner + "}" : head + "(" + inner + ")";
    }
}
