/*
 * Represents a whole number as a Gaussian by passing BigInteger.ZERO as the second constructor
 * argument.
 */
package org.algebra.core.expression;

import java.math.BigInteger;

/**
 * An integer: a Gaussian integer with zero imaginary part.
 */
public final class Unit extends Gaussian {
    public Unit(BigInteger value) {
        super(value, BigInteger.ZERO);
    }
}
