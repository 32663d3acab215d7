/*
 * Extends java.util.Iterator with positional queries, a size, reset, and empty, closed and
 * complete state flags.
 */
package org.e.c.numeric;

import java.util.Iterator;

/**
 * <p>SearchIterator interface.</p>
 *
 */
public abstract interface SearchIterator<E>
        extends Iterator<E> {
    public abstract boolean hasMore();

    public abstract void reset();

    public abstract int size();

    public abstract Cell current();

    public abstract Cell first();

    public abstract Cell last();

    public abstract Position peek();

    public abstract boolean isEmpty();

    public abstract boolean isClosed();

    public abstract boolean isComplete();
}
