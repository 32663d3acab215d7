/*
 * Declares integer-style big-number arithmetic on top of Scalar. It covers signed arithmetic,
 * shifts, splitting and bitwise operations that return BigNumber, with conversions to BigInteger,
 * long, bytes and a Row.
 */
package org.e.c.numeric;

import java.math.BigInteger;

public abstract interface BigNumber extends Scalar {
  public abstract BigNumber conjugate();

  public abstract BigNumber fusedMultiplyAdd(BigNumber paramBigNumber1, BigNumber paramBigNumber2);

  public abstract BigNumber copy();

  /**
   * The annotation means Scalar declares toBigInteger as well; it is redeclared here unchanged.
   */
  @Override
  public abstract BigInteger toBigInteger();

  public abstract BigNumber negate();

  public abstract BigNumber abs();

  public abstract BigNumber add(BigNumber paramBigNumber);

  /**
   * Returns a BigNumber, not a double.
   */
  public abstract BigNumber toDouble();

  public abstract BigNumber square();

  public abstract BigNumber halve();

  /**
   * Returns an array of parts; splitAt takes the split point as an int.
   */
  public abstract BigNumber[] split();

  public abstract Row toBitSet();

  public abstract int signum();

  public abstract boolean isZero();

  public abstract long longValue();

  public abstract BigNumber[] splitAt(int paramInt);

  public abstract BigNumber shiftLeft(int paramInt);

  public abstract BigNumber multiply(BigNumber paramBigNumber);

  public abstract BigNumber shiftRight(int paramInt);

  public abstract BigNumber subtract(BigNumber paramBigNumber);

  public abstract BigNumber multiplyByLong(long paramLong);

  public abstract BigNumber divide(BigNumber paramBigNumber);

  public abstract BigNumber mod(BigNumber paramBigNumber);

  /**
   * Returns a Cell rather than a BigNumber, so chaining it into further BigNumber calls needs a
   * conversion.
   */
  public abstract Cell gcd(BigNumber paramBigNumber);

  public abstract BigNumber remainder(BigNumber paramBigNumber);

  /**
   * Compares to a long result rather than the int of Comparable.
   */
  public abstract long compareValue(BigNumber paramBigNumber);

  public abstract BigNumber and(BigNumber paramBigNumber);

  public abstract BigNumber or(BigNumber paramBigNumber);

  public abstract BigNumber xor(BigNumber paramBigNumber);

  public abstract BigNumber andNot(BigNumber paramBigNumber);

  public abstract boolean isOne();

  public abstract boolean isNegative();

  public abstract byte[] toBytes();
}
