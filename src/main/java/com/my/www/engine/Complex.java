/*
 * Provides complex arithmetic, elementary functions and gamma as static methods that mostly return
 * new values built from the parts of their inputs, plus a display formatter. Higher functions are
 * composed from the basic ones: inverse trig goes through sqrt and log, pow and cbrt through exp
 * and log, and gamma through divide, multiply and recursion on shifted arguments. Zero, infinite
 * and pole inputs are caught before the general formula and mapped to fixed results, with NaN
 * parts marking undefined values and errorCode set when abs, max or min get a complex input.
 * toString reads the shared NumberValue base and digit settings and caches its text on the
 * instance.
 */
package com.my.www.engine;

import android.text.TextUtils;

import com.my.www.calculator.Strings;

public class Complex extends java.lang.Object {
  public static Complex E = new Complex(Math.E);
  
  public static Complex I = new Complex(0.0, 1.0);
  
  /**
   * Shared mutable instance: divide, gamma and pow can return this very object, so changing the
   * parts of such a result changes the constant for every later caller.
   */
  public static Complex INFINITY = new Complex(java.lang.Double.POSITIVE_INFINITY);
  
  public static Complex PI = new Complex(Math.PI);
  
  /**
   * Lanczos coefficients: gamma divides coefficient k by z + k (k from 0) and sums them with the
   * leading constant 0.9999999999998099, with t = z + 6.5 derived from the array length.
   */
  private static double[] LANCZOS_COEFFICIENTS = new double[]{
    676.5203681218851,
    -1259.1392167224028,
    771.3234287776531,
    -176.6150291621406,
    12.507343278686905,
    -0.13857109526572012,
    9.984369578019572E-6,
    1.5056327351493116E-7
  };
  
  /**
   * Polynomial coefficients, lowest power first, that gamma evaluates by Horner's rule and adds to
   * 1/z when z lies in the small box around zero.
   */
  private static double[] SERIES_COEFFICIENTS = new double[]{
    -0.5772156649015329,  
    0.9890559953279725,
    0.9074790760808862,
    0.9817280868344002,
    0.9819950689031453,
    0.9931491146212761
  };
  
  /**
   * Public and mutable; argument() may rewrite a zero imaginary part, and gamma may overwrite it
   * with NaN.
   */
  public double imaginary;
  
  public double real;

  public int errorCode = 0; // Complex error code, if any
  
  /**
   * Cached display text; empty means toString has not formatted yet, and a non-empty value is
   * returned verbatim.
   */
  private java.lang.String text = "";

  /**
   * Both parts NaN marks an undefined result, e.g. 0^0 from pow or gamma at negative infinity on
   * the real axis.
   */
  public Complex() {
    super();
    this.real = java.lang.Double.NaN;
    this.imaginary = java.lang.Double.NaN;
  }
  public Complex(double real) {
    super();
    this.real = real;
    this.imaginary = 0.0;
  }
  public Complex(double real, double imaginary) {
    super();
    this.real = real;
    this.imaginary = imaginary;
  }
  /**
   * Keeps the input text so toString echoes it as typed; text that does not parse gives a NaN real
   * part while the text is still stored.
   */
  public Complex(java.lang.String text) {
    super();
    this.text = text;
      try {
        this.real = Double.parseDouble(text);
      } catch (Exception e) {
        this.real = Double.NaN;
      }
      this.imaginary = 0;
  }
  /**
   * The real part is 1 or 0, and the text is preset from a decoded string so toString returns it
   * instead of formatting the number.
   */
  public Complex(boolean infinite) {
    super();
    this.real = infinite ? 1.0 : 0.0;
    this.imaginary = 0.0;
    this.text = Strings.decode(infinite ? "" : "");
  }
  /**
   * Uses acos z = -i log(z + sqrt(z² - 1)); for z = 1 the root is 0, log 1 is 0, and the result is
   * 0.
   */
  public static Complex acos(Complex z) {
    Complex complexRoot = subtract(multiply(z, z), new Complex(1.0));
    complexRoot = sqrt(complexRoot);
    complexRoot = add(z, complexRoot);
    complexRoot = log(complexRoot);
    return multiply(new Complex(0.0, -1.0), complexRoot);
  }
  public static boolean isFinite(double real) {
    return !java.lang.Double.isNaN(real) && !java.lang.Double.isInfinite(real);
  }
  public static Complex add(Complex lhs, Complex rhs) {
    return new Complex(lhs.real + rhs.real, lhs.imaginary + rhs.imaginary);
  }
  /**
   * Uses asin z = -i log(iz + sqrt(1 - z²)); for z = 1 the root is 0, log i = iπ/2, and -i·iπ/2
   * gives π/2.
   */
  public static Complex asin(Complex z) {
    Complex complexRoot = subtract(new Complex(1.0), multiply(z, z));
    complexRoot = sqrt(complexRoot);
    complexRoot = add(multiply(z, I), complexRoot);
    return multiply(new Complex(0.0, -1.0), log(complexRoot));
  }
  /**
   * Finite inputs use atan z = [arg(1 - y + ix) - arg(1 + y - ix)]/2 + i[ln|1 + y - ix| - ln|1 - y
   * + ix|]/2; for z = 1 the arguments are π/4 and -π/4 and the magnitudes match, giving π/4.
   * Infinite real parts short-circuit to ±π/2.
   */
  public static Complex atan(Complex z) {
    if (z.real == java.lang.Double.POSITIVE_INFINITY) {
      return new Complex(java.lang.Math.PI / 2);
    } else if (z.real == java.lang.Double.NEGATIVE_INFINITY) {
      return new Complex(-java.lang.Math.PI / 2);
    } else {
      Complex left = new Complex(1 - z.imaginary, z.real);
      Complex right = new Complex(1 + z.imaginary, -z.real);
      double real = (left.argument().real - right.argument().real) / 2;
      double imaginary = (java.lang.Math.log(right.magnitude().real) - java.lang.Math.log(left.magnitude().real)) / 2;
      return new Complex(real, imaginary);
    }
  }
  /**
   * Principal cube root through pow with exponent 1/3, so cbrt(-8) = exp((ln 8 + iπ)/3) ≈ 1 +
   * 1.732i rather than -2.
   */
  public static Complex cbrt(Complex z) {
    Complex expo = Complex.divide(new Complex(1.0), new Complex(3.0));
    return pow(z, expo);
  }
  /**
   * cos(x + iy) = cos x cosh y - i sin x sinh y, with cosh and sinh built from e^y and e^-y.
   */
  public static Complex cos(Complex z) {
    double expPlus = java.lang.Math.exp(z.imaginary);
    double expMinus = java.lang.Math.exp(-z.imaginary);
    return new Complex((expPlus + expMinus) * java.lang.Math.cos(z.real) / 2.0,
        (expMinus - expPlus) * java.lang.Math.sin(z.real) / 2.0);
  }
  public static Complex cosh(Complex z) {
    // cosh z = cos iz
    return cos(new Complex(-z.imaginary, z.real));
  }
  /**
   * Nonzero over zero gives INFINITY and finite over infinite gives 0; zero over zero passes both
   * checks and yields NaN parts.
   */
  public static Complex divide(Complex lhs, Complex rhs) {
    double rhsMagnitude = rhs.magnitude().real;
    double lhsMagnitude = lhs.magnitude().real;
    if (lhsMagnitude > 0 && rhsMagnitude == 0)
      return Complex.INFINITY;
    else if (java.lang.Double.isInfinite(rhsMagnitude) && isFinite(lhsMagnitude))
      return new Complex(0);
    // Dividing rhs by its magnitude first keeps |rhs|² from overflowing: the result is
    // lhs·conj(rhs/|rhs|)/|rhs|. For (1+2i)/(3+4i): magnitude 5, unit (0.6, 0.8), real (0.6 +
    // 1.6)/5 = 0.44, imaginary (1.2 - 0.8)/5 = 0.08.
    double normalizedRhsReal = rhs.real / rhsMagnitude;
    double normalizedRhsImaginary = rhs.imaginary / rhsMagnitude;
    return new Complex(
        (lhs.real * normalizedRhsReal + lhs.imaginary * normalizedRhsImaginary) / rhsMagnitude,
        (lhs.imaginary * normalizedRhsReal - lhs.real * normalizedRhsImaginary) / rhsMagnitude);
  }
  public static Complex exp(Complex z) {
    // Returns exactly 0 because 0·cos(y) would be NaN when y is infinite or NaN.
    if (z.real == java.lang.Double.NEGATIVE_INFINITY) {
      return new Complex(0.0);
    }
    final double expReal = java.lang.Math.exp(z.real);
    return new Complex(expReal * java.lang.Math.cos(z.imaginary), expReal * java.lang.Math.sin(z.imaginary));
  }
  public static Complex gamma(Complex z) {
    if (z.real == java.lang.Double.POSITIVE_INFINITY && z.imaginary == 0.0) {
      return Complex.INFINITY;
    }
    Complex result;
    // Far left of the origin: real negative infinity gives NaN on the real axis and 0 off it, a
    // negative integer is a pole giving INFINITY, and every other value is taken as 0.
    if (z.real < -310.0) {
      if (z.real == java.lang.Double.NEGATIVE_INFINITY) {
        if (z.imaginary == 0.0) {
          result = new Complex();
        } else {
          result = new Complex(0.0);
        }
      } else if (z.real == Math.floor(z.real) && z.imaginary == 0.0) {
        result = Complex.INFINITY;
      } else {
        result = new Complex(0.0);
      }
    } else if (z.real < -0.5) {
      // Shifts right by floor(-x) + 1 into (0, 1], then divides by z + k for k from that count - 1
      // down to 0, using Γ(z) = Γ(z+n)/(z(z+1)…(z+n-1)). For x = -2.3 the shift is 3, giving
      // Γ(0.7)/((-0.3)(-1.3)(-2.3)); for x = -1 dividing by z + 1 = 0 gives INFINITY and the loop
      // stops because the result is no longer finite.
      int shiftTimes = (int) java.lang.Math.floor(-z.real) + 1;
      Complex newZ = new Complex(z.real + shiftTimes, z.imaginary);
      result = gamma(newZ);
      for (int i = shiftTimes - 1; i >= 0 && result.isComplexFinite(); --i) {
        newZ = new Complex(z.real + i, z.imaginary);
        result = divide(result, newZ);
      }
    } else if (z.real > 142.0) {
      // Shifts down by ceil(x - 142) so the recursive call has real part at most 142, then
      // multiplies by z - 1 through z - delta. For x = 150.5, delta = 9 and Γ(141.5) is multiplied
      // by 149.5 down to 141.5. A zero result skips the loop, and the loop stops once the product
      // is non-finite.
      final double deltaD = java.lang.Math.ceil(z.real - 142.0);
      final long delta = (long) deltaD;
      Complex newZ = new Complex(z.real - deltaD, z.imaginary);
      result = gamma(newZ);
      if (result.real != 0.0 || result.imaginary != 0.0) {
        for (long i = 1; i <= delta && result.isComplexFinite(); ++i) {
          newZ = new Complex(z.real - i, z.imaginary);
          result = multiply(result, newZ);
        }
      }
    } else if (java.lang.Math.abs(z.real) < 0.001 && java.lang.Math.abs(z.imaginary) < 0.01) {
      // Horner evaluation of the series polynomial from the highest coefficient down; 1/z is then
      // added for the pole at 0.
      Complex sum = new Complex(0.0);
      for (int i = SERIES_COEFFICIENTS.length - 1; i >= 0; i--) {
        sum = multiply(sum, z);
        sum = new Complex(sum.real + SERIES_COEFFICIENTS[i], sum.imaginary);
      }
      result = add(sum, divide(new Complex(1.0), z));
    } else if (z.real < 0.5 && java.lang.Math.abs(z.imaginary) <= 220) {
      // Reflection formula
      Complex newZ = multiply(PI, z);
      // Reflection Γ(z) = π/(sin(πz)·Γ(1 - z)); here real(z) lies in [-0.5, 0.5), so 1 - z has
      // real part in (0.5, 1.5] and the recursion lands in the Lanczos branch.
      newZ = sin(newZ);
      newZ = multiply(newZ, gamma(subtract(new Complex(1.0), z)));
      newZ = divide(PI, newZ);
      result = newZ;
    } else {
      // Lanczos approximation
      Complex newZ = new Complex(z.real - 1, z.imaginary);
      Complex x = new Complex(0.9999999999998099);
      for (int i = 0; i < LANCZOS_COEFFICIENTS.length; ++i) {
        x = add(x, divide(new Complex(LANCZOS_COEFFICIENTS[i]), new Complex(newZ.real + i + 1, newZ.imaginary)));
      }
      // t = z + 6.5 (z - 1 plus the eight coefficients minus 0.5); the result is sqrt(2π)·t^(z -
      // 0.5)·e^-t·x, with the power formed as exp((z - 0.5)·log t).
      final double tDouble = newZ.real + LANCZOS_COEFFICIENTS.length - 0.5;
      Complex t = new Complex(tDouble, newZ.imaginary);
      result = multiply(new Complex(newZ.real + 0.5, newZ.imaginary), log(t));
      result = exp(result);
      result = multiply(new Complex(java.lang.Math.sqrt(2 * java.lang.Math.PI)), result);
      result = multiply(exp(negate(t)), result);
      result = multiply(result, x);
    }
    // An infinite real part with a non-finite imaginary part is normalised to a NaN imaginary
    // part, the form toString's infinity branch checks for.
    if (java.lang.Double.isInfinite(result.real) && !isFinite(result.imaginary)) {
      result.imaginary = java.lang.Double.NaN;
    }
    return result;
  }
  /**
   * Principal logarithm ln|z| + i·arg z, e.g. log(-1) = iπ; at zero, ln 0 is negative infinity and
   * the argument is NaN.
   */
  public static Complex log(Complex z) {
    Complex magnitude = z.magnitude();
    Complex angle = z.argument();
    return new Complex(java.lang.Math.log(magnitude.real), angle.real);
  }
  public static Complex log10(Complex z) {
    Complex log = log(z);
    Complex tem = log(new Complex(10.0));
    return divide(log, tem);
  }
  /**
   * Computes log(number)/log(base); base 1 makes the divisor 0, so any number other than 1 gives
   * INFINITY and 1 itself gives NaN.
   */
  public static Complex logBase(Complex base, Complex number) {
    Complex tem1 = log(base);
    Complex tem2 = log(number);
    return divide(tem2, tem1);
  }
  /**
   * Defined only for real inputs, as is min below; any nonzero imaginary part gives NaN parts with
   * errorCode 3.
   */
  public static Complex max(Complex lhs, Complex rhs) {
    if (lhs.imaginary == 0 && rhs.imaginary == 0)
      return new Complex(java.lang.Math.max(lhs.real, rhs.real));
    else
      return new Complex().setErrorCode(3);
  }
  public static Complex min(Complex lhs, Complex rhs) {
    if (lhs.imaginary== 0 && rhs.imaginary == 0)
      return new Complex(java.lang.Math.min(lhs.real, rhs.real));
    else
      return new Complex().setErrorCode(3);
  }

  public static Complex multiply(Complex lhs, Complex rhs) {
    return new Complex(lhs.real * rhs.real - lhs.imaginary * rhs.imaginary, lhs.real * rhs.imaginary + lhs.imaginary * rhs.real);
  }
  public static Complex negate(Complex z) {
    return new Complex(-z.real, -z.imaginary);
  }
  /**
   * Zero base: a positive real part in the exponent gives 0, a negative real exponent gives
   * INFINITY, and anything else, including 0^0, gives NaN. Bases inside or outside the unit circle
   * raised to +∞ or -∞ give 0; otherwise z^w = exp(w·log z), so i^2 = exp(iπ), about -1 with a
   * tiny imaginary rounding residue.
   */
  public static Complex pow(Complex number, Complex power) {
    if (number.real == 0 && number.imaginary == 0) {
      if (power.real > 0)
        return new Complex(0.0);
      else if (power.real < 0 && power.imaginary == 0)
        return Complex.INFINITY;
      else {
        return new Complex();
      }
    } else if (number.magnitude().real < 1.0 && power.real == java.lang.Double.POSITIVE_INFINITY) {
      return new Complex(0.0);
    } else if (number.magnitude().real > 1.0 && power.real == java.lang.Double.NEGATIVE_INFINITY) {
      return new Complex(0.0);
    } else {
      return exp(multiply(power, log(number)));
    }
  }
  /**
   * sin(x + iy) = sin x cosh y + i cos x sinh y.
   */
  public static Complex sin(Complex complex) {
    double expPlus = java.lang.Math.exp(complex.imaginary);
    double expMinus = java.lang.Math.exp(-complex.imaginary);
    return new Complex((expPlus + expMinus) * java.lang.Math.sin(complex.real) / 2.0,
        (expPlus - expMinus) * java.lang.Math.cos(complex.real) / 2.0);
  }
  public static Complex sinh(Complex z) {
    // sinh z = -i sin iz
    Complex s = sin(new Complex(-z.imaginary, z.real));
    // Multiplies by -i: -i(a + bi) = b - ai.
    return new Complex(s.imaginary, -s.real);
  }
  public static Complex sqrt(Complex z) {
    final double r = z.magnitude().real;
    // A zero magnitude returns 0 because x/r below would be NaN.
    if (r == 0.0) {
      return new Complex(0.0);
    }
    // Half-angle form: with cos θ = x/r, cos(θ/2) = sqrt((1 + cos θ)/2) and |sin(θ/2)| = sqrt((1 -
    // cos θ)/2), signed by the imaginary part. For sqrt(-4): r = 4, cos θ = -1, giving 0 + 2i; a
    // zero or -0.0 imaginary part takes the positive sign.
    final double costh = z.real / r;
    final double sinth = java.lang.Math.sqrt((1.0 - costh) / 2.0);
    final double cosHalf = java.lang.Math.sqrt((1.0 + costh) / 2.0);
    final double sgnsinth = z.imaginary < 0.0 ? -sinth : sinth;
    final double sqrtr = java.lang.Math.sqrt(r);
    return new Complex(sqrtr * cosHalf, sqrtr * sgnsinth);
  }
  public static Complex subtract(Complex lhs, Complex rhs) {
    return new Complex(lhs.real - rhs.real, lhs.imaginary - rhs.imaginary);
  }
  public static Complex tan(Complex z) {
    // tan z = (sin 2x + i sinh 2y) / (cos 2x + cosh 2y)
    Complex x = new Complex(2 * z.real, 2 * z.imaginary);
    double expYplus = java.lang.Math.exp(x.imaginary);
    double expYminus = java.lang.Math.exp(-x.imaginary);
    // tReal is sinh 2y and bReal is cosh 2y.
    final double tReal = (expYplus - expYminus) / 2;
    final double bReal = (expYplus + expYminus) / 2;
    // When cosh 2y overflows, the quotient tends to ±i, signed by the imaginary part; dividing
    // directly would give infinity over infinity.
    if (java.lang.Double.isInfinite(bReal)) {
      return new Complex(0, z.imaginary > 0 ? 1 : -1);
    } else {
      final double denominator = java.lang.Math.cos(x.real) + bReal;
      return new Complex(java.lang.Math.sin(x.real) / denominator, tReal / denominator);
    }
  }
  public static Complex tanh(Complex z) {
    // tanh z = -i tan iz
    Complex t = tan(new Complex(-z.imaginary, z.real));
    // The same -i rotation as in sinh.
    return new Complex(t.imaginary, -t.real);
  }
  /**
   * Like max and min, it accepts only a zero imaginary part; otherwise it returns NaN with
   * errorCode 3.
   */
  public Complex abs() {
    return imaginary == 0 ? new Complex(Math.abs(real)) : new Complex().setErrorCode(3);
  }

  /**
   * Returns this so an error value can be built and returned in one expression.
   */
  public Complex setErrorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  /**
   * A non-empty value is returned as is by toString; an empty one makes it format again.
   */
  public void setText(String text) {
    this.text = text;
  }

  /**
   * Squared magnitude; an infinite part gives positive infinity even if the other part is NaN.
   */
  public double norm() {
    if (Double.isInfinite(this.real) || Double.isInfinite(this.imaginary)) {
      return Double.POSITIVE_INFINITY;
    } else {
      return this.real * this.real + this.imaginary * this.imaginary;
    }
  }
  /**
   * hypot avoids overflow or underflow of the squared parts; the magnitude comes back as a real
   * Complex.
   */
  public Complex magnitude() {
    double magnitude = java.lang.Math.hypot(this.real, this.imaginary);
    return new Complex(magnitude);
  }
  public Complex argument() {
    double tem;
    // Rewrites a -0.0 imaginary part on this instance to +0.0, so atan2 gives +π rather than -π on
    // the negative real axis; zero itself has no defined angle and returns NaN.
    if (this.imaginary == 0) {
      this.imaginary = 0.0;
      if (this.real == 0)
        return new Complex(java.lang.Double.NaN);
    }
    tem = java.lang.Math.atan2(this.imaginary, this.real);
    return new Complex(tem);
  }
  public boolean isRealNaN() {
    return java.lang.Double.isNaN(real);
  }
  public boolean isNonFinite() {
    return !isFinite(this.real) || !java.lang.Double.isNaN(this.imaginary);
  }  
  /**
   * Used by gamma's shift loops to stop once a pole or overflow appears.
   */
  public boolean isComplexFinite() {
    return isFinite(this.real) && isFinite(this.imaginary);
  }
  /**
   * Formats one component as plain decimal text, or through BaseConverter.format()
   * when the base is not 10 or the digit limit differs from the mantissa limit.
   * 
   * @param x
   *          Value
   * @return Formatted string
   */
  private static String formatNumber(double x) {
    if (Double.isNaN(x)) {
      return Strings.decode("");
    }
    if (Double.isInfinite(x)) {
      return Strings.decode(x > 0 ? "" : "");
    }
    // Double.toString is used only for base 10 with maxDigits equal to maxMantissaDigits; the
    // NumberValue settings are shared static state read on every call.
    if (NumberValue.base == 10 && NumberValue.maxDigits == NumberValue.maxMantissaDigits) {  
      return Double.toString(x);
    } else {  
      return BaseConverter.format(x, NumberValue.base, NumberValue.maxDigits);
    }
  }  
  /**
   * Converts this value to a string and caches the result.
   */
  @Override
  public String toString() {
    // Text is built once and cached; later changes to real or imaginary are not reflected until
    // setText clears it.
    if (!TextUtils.isEmpty(text))
      return text;

    double limit;  // Smallest value that needs to be shown
    // Components at or below base^-maxDigits are treated as zero; with base 10 and maxDigits 12,
    // 1e-13 is dropped. No cutoff applies when maxDigits reaches maxMantissaDigits.
    if (NumberValue.maxDigits < NumberValue.maxMantissaDigits) {
      limit = Math.pow(NumberValue.base, -(double) NumberValue.maxDigits);
    } else {
      limit = 0;
    }
    if (Double.isNaN(this.imaginary) && Double.isInfinite(this.real)) { // infinity
      text = Strings.decode(this.real > 0 ? "" : "");
    } else if (Math.abs(this.real) > limit || Double.isNaN(this.real)) { // real has digits
      text += formatNumber(this.real);
      // A negative non-finite imaginary part gets no decoded prefix before its formatted value.
      if (!isFinite(this.imaginary)) {
        text += (this.imaginary < 0 ? "" : Strings.decode(""))
            + formatNumber(this.imaginary) + Strings.decode("");
      } else if (Math.abs(this.imaginary) > limit) { // imaginary has digits
        text += Strings.decode(this.imaginary > 0 ? "" : "");  
        // When |imaginary| is within limit of 1, the number is left out and only the decoded
        // strings around it are appended.
        if (Math.abs(Math.abs(this.imaginary) - 1) > limit) { // Not 1 or -1
          text += formatNumber(Math.abs(this.imaginary));
        }
        text += Strings.decode("");    
      } 
    } else if (isFinite(this.imaginary)) { // no real part, finite imaginary
      if (Math.abs(this.imaginary) > limit) { // imaginary has digits
        text += (this.imaginary > 0 ? "" : Strings.decode("")); 
        if (Math.abs(Math.abs(this.imaginary) - 1) > limit) { // Not 1 or -1
          text += formatNumber(Math.abs(this.imaginary));
        }
        text += Strings.decode("");    
      } else {
        // Both parts are at or below the cutoff.
        text += Strings.decode("");
      }
    } else {
      // The real part is negligible and the imaginary part is infinite or NaN.
      text += formatNumber(this.imaginary) + Strings.decode("");
    }
   return text;
  }
}
