/*
 * Builds cells of every kind: integers become Unit, reals and texts become an Atom leaf, the two
 * missing-value names are Name constants, and compound cells are RowBuilder instances whose head
 * is set by the chosen method. The builders take their parts as given. normalize hands any
 * RowBuilder to its evaluate and passes every other cell through unchanged.
 */
package org.e.c.f;

import java.math.BigInteger;

import org.algebra.core.expression.Unit;
import org.algebra.core.numeric.RowBuilder;
import org.algebra.core.numeric.RowBuilder.Head;
import org.e.c.numeric.Cell;
import org.e.c.numeric.Row;

/**
 * Makes cells: numbers, texts, names and compound cells, and evaluates them.
 */
public final class CellFactory {
    /** The names of values that are missing. */
    public enum Name implements Cell {
        NotApplicable, NotAvailable;

        @Override
        public boolean isOne() {
            return false;
        }
    }

    /** A leaf cell holding a real number or a text. */
    private static final class Atom implements Cell {
        private final Object value;

        Atom(Object value) {
            this.value = value;
        }

        @Override
        public boolean isOne() {
            // Only a boxed Double equal to 1.0 counts as one, so a text Atom never does.
            return value.equals(1.0);
        }

        @Override
        public String toString() {
            // Texts print in double quotes, reals through Double.toString.
            return value instanceof String ? '"' + (String) value + '"' : value.toString();
        }
    }

    public static final Unit UNIT = new Unit(BigInteger.ONE);
    public static final Cell ZERO = integer(0L);
    /**
     * ONE is the same instance as UNIT, not a second Unit made by integer(1).
     */
    public static final Cell ONE = UNIT;
    public static final Cell TWO = integer(2L);
    public static final Cell THREE = integer(3L);
    public static final Cell FOUR = integer(4L);
    public static final Cell FIVE = integer(5L);
    public static final Cell SIX = integer(6L);
    public static final Cell SEVEN = integer(7L);
    public static final Cell EIGHT = integer(8L);
    public static final Cell NINE = integer(9L);
    public static final Cell TEN = integer(10L);
    /** The value does not apply. */
    public static final Cell NONE = Name.NotApplicable;
    /** The value is not known. */
    public static final Cell UNKNOWN = Name.NotAvailable;

    private CellFactory() {
    }

    public static Cell integer(long value) {
        // Every integer is a Unit, which is a Gaussian, so integer operands can fold in
        // RowBuilder.evaluate.
        return new Unit(BigInteger.valueOf(value));
    }

    public static Cell constant(int value) {
        return integer(value);
    }

    public static Cell bigIntegerConstant(BigInteger value) {
        return new Unit(value);
    }

    public static Cell real(double value) {
        return new Atom(value);
    }

    public static Cell text(String value) {
        return new Atom(value);
    }

    /**
     * @return a missing value, with the reason
     */
    public static Cell absent(Cell reason) {
        // A Missing row never folds in evaluate, so the reason survives normalize.
        return compound(Head.Missing, reason);
    }

    public static Row list(Cell... cells) {
        return compound(Head.List, cells);
    }

    public static RowBuilder newRow(int capacity) {
        return new RowBuilder(Head.List, capacity);
    }

    /**
     * @return an empty product, to be filled with its factors
     */
    public static RowBuilder newProduct(int capacity) {
        return new RowBuilder(Head.Times, capacity);
    }

    public static Cell power(Cell base, Cell exponent) {
        return compound(Head.Power, base, exponent);
    }

    /**
     * Only the divisor must already be a RowBuilder; if it evaluates to a Gaussian, the Divide row
     * can fold.
     */
    public static Cell quotient(Cell dividend, RowBuilder divisor) {
        return compound(Head.Divide, dividend, divisor);
    }

    /**
     * @return the cell evaluated
     * @see RowBuilder#evaluate()
     */
    public static Cell normalize(Cell cell) {
        return cell instanceof RowBuilder ? ((RowBuilder) cell).evaluate() : cell;
    }

    private static RowBuilder compound(Head head, Cell... cells) {
        // The capacity equals the number of given cells, and they are added in argument order.
        RowBuilder row = new RowBuilder(head, cells.length);
        for (Cell cell : cells) {
            row.add(cell);
        }
        return row;
    }
}
