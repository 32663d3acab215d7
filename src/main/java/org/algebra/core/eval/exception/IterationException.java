package org.algebra.core.eval.exception;

/**
 * Thrown when an iteration is asked for a state it is not in.
 */
public class IterationException extends RuntimeException {
    /** An iteration that is not open. */
    public static final IterationException NOT_OPEN = new IterationException();
}
