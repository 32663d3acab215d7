/*
 * Extends Quantity with real arithmetic that takes a Scalar or another RealNumber, plus
 * conversions to BigNumber, double and long.
 */
package org.e.c.numeric;

public abstract interface RealNumber extends Quantity {
  public abstract RealNumber addScalar(Scalar paramScalar);

  public abstract RealNumber addReal(RealNumber paramN);

  public abstract RealNumber multiplyReal(RealNumber paramN);

  public abstract RealNumber divideReal(RealNumber paramN);

  public abstract BigNumber toBigNumber();

  public abstract double toDoubleValue();

  public abstract long longValueOf();

  /**
   * Both methods redeclare Quantity members.
   */
  @Override
  public abstract int signumReal();

  @Override
  public abstract boolean isIntegral();
}
