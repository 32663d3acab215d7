package numeric.complex;

import numeric.lib.core.ComplexNumber;

import numeric.lib.core.Numeric;

import com.my.www.calculator.Strings;

import numeric.math.Precision;

/**
 * Instances of class Complex encapsulate complex (and real) numbers. Class Complex also provides
 * arithmetic and other useful operations on instances of class Complex.
 * <p>
 * A complex number <i>z</i> is the sum of a real part <i>Re z</i> and an imaginary part
 * <i>Im z</i>.
 * <ul>
 * <li>The <i>norm</i> of a complex number <i>z</i> is <tt>|z|</tt> and is given by
 * <tt>sqrt((Re z)<sup>2</sup> + (Im z)<sup>2</sup>)</tt> and hence is the magnitude of <i>z</i>.
 * <li>The <i>argument</i> of a complex number <i>z</i> is its direction from the origin, an angle
 * <tt>&theta;</tt> in the range <tt>-&pi;</tt> to <tt>&pi;</tt> radians such that
 * <tt>cos(&theta;) = Re z/|z|</tt> and <tt>sin(&theta;) = Im z/|z|</tt>. The argument of 0 is 0.
 * </ul>
 */
public final class Complex extends Numeric implements ComplexNumber {

  private static final String DIVISION_BY_ZERO_MESSAGE =
      Strings.get("");
  /**
   * Constant 1.
   */
  public static final Complex ONE = new Complex(1);
  /**
   * Constant -1.
   */
  public static final Complex MINUS_ONE = new Complex(-1);
  /**
   * Constant zero.
   */
  public static final Complex ZERO = new Complex(0);
  /**
   * The imaginary unit <code>i</code>: means <code>sqrt(-1)</code>.
   */
  public static final Complex I = new Complex(0, 1);
  /**
   * The real part of this complex number.
   */
  private final double real;
  /**
   * The imaginary part of this complex number. The imaginary part of this complex number is a real
   * number.
   */
  private final double imaginary;

  // Cached results.
  private String cachedString;
  private final int cachedHash;

  /**
   * Constructs the distinguished complex number representing zero.
   */
  public Complex() {
    this(0, 0);
  }

  /**
   * Constructs a complex number having the specified real part and zero imaginary part.
   *
   * @param real
   *          is value of the real part of the new complex number.
   */
  public Complex(final double real) {
    this(real, 0);
  }

  /**
   * Constructs the complex number <code>real + imaginary * i</code>.
   *
   * @param real
   *          the real part of the new complex number.
   * @param imaginary
   *          the imaginary part of the new complex number.
   */
  public Complex(final double real, final double imaginary) {
    this.real = real;
    this.imaginary = imaginary;
    // equals allows a rounding error, so numbers that it takes as equal share one hash
    cachedHash = 0;
  }

  /**
   * Computes <tt>sqrt(a<sup>2</sup> + b<sup>2</sup>)</tt>.
   *
   * @param a
   *          the value of <i>a</i>
   * @param b
   *          the value of <i>b</i>
   * @return the value of <tt>sqrt(a<sup>2</sup> + b<sup>2</sup>)</tt> without intermediate
   *         overflow or underflow.
   */
  private static double hypot(double a, double b) {
    a = Math.abs(a);
    b = Math.abs(b); // Remove signs.
    if (a == 0 && b == 0) {
      return 0.0;
    }
    double r;
    if (a >= b) { // Divide through by a.
      r = b / a;
      b = a;
    } else { // Divide through by b.
      r = a / b;
    }
    return b * Math.sqrt(1 + r * r);
  }

  // Methods required by ComplexNumber
  @Override
  public ComplexNumber add(final double real) {
    return addScalar(real);
  }

  @Override
  public ComplexNumber add(final ComplexNumber z) {
    return addComplex(z);
  }

  /**
   * Tests whether this complex number is a not purely real number: returns <code>true</code> if the
   * imaginary part is not <i>too close</i> to zero.
   *
   * @return <code>true</code> if the imaginary part is not close enough to zero;
   *         <code>false</code> otherwise.
   * @see Precision#closeEnough(double, double)
   */
  @Override
  public boolean isComplex() {
    return !Precision.closeEnough(imaginary, 0.0);
  }

  @Override
  public ComplexNumber subtract(final double scalar) {
    return subtractScalar(scalar);
  }

  @Override
  public ComplexNumber subtract(final ComplexNumber z) {
    return subtractComplex(z);
  }

  /**
   * Tests whether this complex number is purely a real number. If it is, then its imaginary part is
   * 0; or at least <i>sufficiently close to 0 for use</i>.
   *
   * @return <code>true</code> if the imaginary part is close enough to zero; <code>false</code>
   *         otherwise.
   * @see Precision#closeEnough(double, double)
   */
  @Override
  public boolean isReal() {
    return Precision.closeEnough(imaginary, 0.0);
  }

  @Override
  public ComplexNumber multiply(final double scalar) {
    return multiplyScalar(scalar);
  }

  @Override
  public ComplexNumber multiply(final ComplexNumber z) {
    return multiplyComplex(z);
  }

  /**
   * Tests whether this complex number is zero, that is, whether both its real and imaginary parts
   * are close enough to zero.
   *
   * @return <code>true</code> if this number is zero; <code>false</code> otherwise.
   * @see Precision#closeEnough(double, double)
   */
  @Override
  public boolean isZero() {
    return Precision.closeEnough(real, 0.0) && Precision.closeEnough(imaginary, 0.0);
  }

  @Override
  public int compareTo(final Object o) {
    return compareNormThenArgument((ComplexNumber) o);
  }

  @Override
  public ComplexNumber divide(final double value) {
    return divideScalar(value);
  }

  @Override
  public ComplexNumber divide(final ComplexNumber z) {
    return divideComplex(z);
  }

  /**
   * Tests whether this complex number is unity. A complex number is considered one if its real part
   * is the value of one and its imaginary part is the value of zero.
   *
   * @return <code>true</code> if both real and imaginary parts are sufficiently close to their
   *         values, <code>false</code> otherwise.
   */
  @Override
  public boolean isOne() {
    return Precision.closeEnough(real, 1.0) && Precision.closeEnough(imaginary, 0.0);
  }

  @Override
  public double getReal() {
    return real;
  }

  public Complex addScalar(final double a) {
    return new Complex(real + a, imaginary);
  }

  /**
   * Returns the sum of this complex number and another.
   *
   * @param z
   *          is the second addend of the complex addition.
   */
  public Complex addComplex(final ComplexNumber z) {
    return new Complex(real + z.getReal(), imaginary + z.getImaginary());
  }

  /**
   * Tests another complex number for complex number equality.
   *
   * @param object
   *          is the object that is being compared to this complex number.
   * @return <code>true</code> if the other object is a ComplexNumber whose real and imaginary parts
   *         are close enough to those of this complex number; <code>false</code> otherwise.
   * @see Precision#closeEnough(double, double)
   */
  @Override
  public boolean equals(final Object object) {
    if (object == null) {
      return false;
    }
    if (object instanceof ComplexNumber) {
      final ComplexNumber z = (ComplexNumber) object;
      return Precision.closeEnough(real, z.getReal())
          && Precision.closeEnough(imaginary, z.getImaginary());
    }
    return false;
  }

  /**
   * Answers the imaginary part of this complex number.
   *
   * @return the value of the imaginary part of this complex number.
   */
  @Override
  public double getImaginary() {
    return imaginary;
  }

  public Complex subtractScalar(final double a) {
    return new Complex(real - a, imaginary);
  }

  /**
   * Returns the difference between this complex number and another.
   *
   * @param z
   *          is the subtrahend of the complex subtraction.
   */
  public Complex subtractComplex(final ComplexNumber z) {
    return new Complex(real - z.getReal(), imaginary - z.getImaginary());
  }

  /**
   * @return the inverse of this complex number, which is this complex number's reciprocal.
   */
  @Override
  public ComplexNumber inverse() {
    return reciprocal();
  }

  public Complex multiplyScalar(final double a) {
    return new Complex(real * a, imaginary * a);
  }

  /**
   * Returns the product of this complex number and another.
   *
   * @param z
   *          is the complex multiplier of the complex product.
   */
  public Complex multiplyComplex(final ComplexNumber z) {
    return new Complex(real * z.getReal() - imaginary * z.getImaginary(), //
        real * z.getImaginary() + imaginary * z.getReal());
  }

  /**
   * Returns the argument of this Complex. The argument is a real number interpreted as the angle
   * which a line from the origin to this point makes in the <i>x-y</i> plane with a line extending
   * from the origin in the positive <i>x</i>-direction.
   *
   * @return the argument of this complex number.
   * @see #magnitude
   */
  @Override
  public double argument() {
    return !isZero() ? //
        (real != 0 ? Math.atan2(imaginary, real) : (imaginary > 0 ? Math.PI / 2 : -Math.PI / 2))
        : 0.0;
  }

  public Complex divideScalar(final double a) {
    if (a == 0) {
      throw new IllegalArgumentException(DIVISION_BY_ZERO_MESSAGE);
    }
    return new Complex(real / a, imaginary / a);
  }

  /**
   * Returns the quotient of this Complex and another, computed by multiplying top and bottom by
   * the complex conjugate of the divisor.
   *
   * @param z
   *          is the complex divisor of this complex number for the complex quotient operation.
   * @return the quotient of this complex number divided by another.
   * @throws IllegalArgumentException
   *           when divisor is zero.
   */
  public Complex divideComplex(final ComplexNumber z) {
    final double r = z.normSquared();
    if (r == 0) { // Test if z is zero.
      throw new IllegalArgumentException(DIVISION_BY_ZERO_MESSAGE);
    }
    return new Complex( //
        (real * z.getReal() + imaginary * z.getImaginary()) / r, //
        (-real * z.getImaginary() + imaginary * z.getReal()) / r);
  }

  /**
   * Returns the hash code computed at construction.
   */
  @Override
  public int hashCode() {
    return cachedHash;
  }

  public int compareNormThenArgument(final ComplexNumber z) {
    final double thisNormSquared = normSquared();
    final double thatNormSquared = z.normSquared();
    if (thisNormSquared < thatNormSquared) {
      return -1;
    } else if (thisNormSquared > thatNormSquared) {
      return 1;
    } else { // Norms are equal. Compare arguments.
      final double thisArgument = argument();
      final double thatArgument = z.argument();
      if (thisArgument < thatArgument) {
        return -1;
      } else if (thisArgument > thatArgument) {
        return 1;
      } else {
        return 0;
      }
    }
  }

  /**
   * Returns the magnitude of this complex number as a complex number with zero imaginary part.
   */
  @Override
  public ComplexNumber magnitude() {
    return new Complex(hypot(real, imaginary), 0.0);
  }

  /**
   * Returns the square of the norm of this complex number.
   */
  @Override
  public double normSquared() {
    return real * real + imaginary * imaginary;
  }

  @Override
  public double toReal() {
    if (isComplex()) {
      throw new ArithmeticException(Strings.get(""));
    }
    return real;
  }

  /**
   * Returns the reciprocal of this complex number.
   *
   * @return the reciprocal of this complex number.
   * @throws IllegalArgumentException
   *           when this number is zero.
   * @see #normSquared()
   */
  public Complex reciprocal() {
    if (isZero()) {
      throw new IllegalArgumentException(
          Strings.get(""));
    }
    final double d = normSquared();
    return new Complex(real / d, -imaginary / d);
  }

  /**
   * Answers this <code>ComplexNumber</code> as a <code>String</code>, computed once and cached.
   *
   * @return the string representation of this complex number.
   */
  @Override
  public String toString() {
    Strings.get("");
    if (cachedString == null) {
      final StringBuffer buffer = new StringBuffer();
      if (real == imaginary && real == 0) {
        buffer.append('0');
      } else {
        if (real != 0) {
          buffer.append(String.format(Strings.get(""), real));
        }
        if (imaginary > 0) {
          buffer.append(Strings.get(real != 0 ? "" : ""));
          buffer.append(String.format(Strings.get(""), imaginary));
        } else if (imaginary < 0) {
          buffer.append(Strings.get(""));
          buffer.append(String.format(Strings.get(""), -imaginary));
        }
      }
      cachedString = buffer.toString().trim();
    }
    return cachedString;
  }
};
