/*
 * Declares an empty marker interface that requires no methods of implementers.
 */
package org.e.c.numeric;

public interface Projection {
}
