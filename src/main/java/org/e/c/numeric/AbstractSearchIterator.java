/*
 * Supplies fixed default answers for SearchIterator so subclasses override only what they need.
 * With these defaults, isComplete reads hasMore and then throws, because isOpen and isEmpty both
 * report false.
 */
package org.e.c.numeric;

import org.algebra.core.eval.exception.IterationException;

/**
 * <p>Abstract AbstractSearchIterator class.</p>
 *
 */
public abstract class AbstractSearchIterator<E>
        implements SearchIterator<E> {

    /** {@inheritDoc} */
    @Override
    public boolean hasMore() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void reset() {
    }

    /** {@inheritDoc} */
    @Override
    public int size() {
        return 10;
    }

    /**
     * Not declared by SearchIterator, so it is reachable only through this class; isComplete
     * depends on it.
     */
    public boolean isOpen() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isClosed() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isComplete() {
        // hasMore is read before the state check, so an overriding hasMore still runs when the
        // call then throws.
        boolean more =
                hasMore();
        // only an open or empty iterator may report completion
        if (!isOpen() && !isEmpty()) {
            throw IterationException.NOT_OPEN;
        }
        return more;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public Cell current() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public Cell first() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public Cell last() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public Position peek() {
        return null;
    }
}
