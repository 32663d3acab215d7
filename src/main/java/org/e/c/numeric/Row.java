package org.e.c.numeric;

/**
 * A compound expression: a head applied to a list of cells.
 */
public interface Row extends Cell {
}
