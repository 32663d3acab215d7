/*
 * Requires a sign for the real part and a test for whether the value is integral.
 */
package org.e.c.numeric;

public interface Quantity {
    int signumReal();

    boolean isIntegral();
}
