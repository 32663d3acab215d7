/*
 * Requires conversion of the value to an arbitrary-precision BigInteger.
 */
package org.e.c.numeric;

import java.math.BigInteger;

public interface Scalar {
    BigInteger toBigInteger();
}
