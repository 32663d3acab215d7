/*
 * Root type of every expression cell; implementers answer only whether they are one.
 */
package org.e.c.numeric;

/**
 * An expression: a number, a text, a name or a compound {@link Row}.
 */
public interface Cell {
    boolean isOne();
}
