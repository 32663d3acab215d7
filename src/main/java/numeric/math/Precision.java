package numeric.math;

import java.math.BigDecimal;
import java.math.MathContext;

import numeric.lib.core.Numeric;

import com.my.www.calculator.Strings;

/** Floating-point comparison helpers and the epsilons they are based on.
 * @see Double#isInfinite(double)
 * @see Double#compare(double, double)
 * @see Math#rint(double)
 * @see Math#abs(double)*/
public final class Precision extends Numeric {
  /** An exception message when a convergence check reaches its iteration limit. */
  private static final String NONCONVERGENCE_MESSAGE =
  Strings.get("");
  /** Powers of ten from 10<sup>0</sup> to 10<sup>20</sup>. */
  private static final double[] POWERS_OF_TEN = { 1.0, 10.0, 100.0, 1.0E3, 1.0E4, 1.0E5, 1.0E6,
      1.0E7, 1.0E8, 1.0E9, 1.0E10, 1.0E11, 1.0E12, 1.0E13, 1.0E14, 1.0E15, 1.0E16, 1.0E17,
      1.0E18, 1.0E19, 1.0E20 };
  /** Powers of ten from 10<sup>0</sup> to 10<sup>-20</sup>. */
  private static final double[] INVERSE_POWERS_OF_TEN = { 1.0, 1.0E-1, 1.0E-2, 1.0E-3, 1.0E-4,
      1.0E-5, 1.0E-6, 1.0E-7, 1.0E-8, 1.0E-9, 1.0E-10, 1.0E-11, 1.0E-12, 1.0E-13, 1.0E-14,
      1.0E-15, 1.0E-16, 1.0E-17, 1.0E-18, 1.0E-19, 1.0E-20 };
  /** Eight times the first halving of 2e-6 that no longer changes 1 in float arithmetic. */
  public final static float FLOAT_EPSILON;
  /** Eight times the first halving that no longer changes 1 in double arithmetic. */
  public final static double DOUBLE_EPSILON;
  /** Ten times the first halving of DOUBLE_EPSILON that no longer changes 1 in DECIMAL128
   * arithmetic. */
  public final static BigDecimal DECIMAL_EPSILON;

  /* Static initializer. Calculate epsilon for float, double and BigDecimal. */
  static {
    float f = 2e-06F;
    for (float fe = 1.000002F; fe > 1.f; fe = f + 1.f) {
      f /= 2.f;
    }
    FLOAT_EPSILON = 8.f * f;
    double d = f * 2e-06F;
    for (; d + 1.0 > 1.0; d /= 2.0)
      ;
    DOUBLE_EPSILON = d * 8.0;
    // Determine DECIMAL_EPSILON starting from DOUBLE_EPSILON.
    BigDecimal epsilon;
    final MathContext context = MathContext.DECIMAL128;
    final BigDecimal two = new BigDecimal(2);
    for (epsilon = new BigDecimal(DOUBLE_EPSILON); BigDecimal.ONE.add(epsilon, context).compareTo(
        BigDecimal.ONE) > 0; epsilon = epsilon.divide(two, context))
      ;
    DECIMAL_EPSILON = epsilon.multiply(BigDecimal.TEN, context);
    logger().info(
        String.format(
            Strings.get(""), FLOAT_EPSILON, DOUBLE_EPSILON));
  }

  /** Computes the relative error of two numbers:
   * <p>
   * <code>relativeError(x, y) = Math.abs(x - y) / (Math.abs(x + y) / 2)</code>
   * </p>
   * <p>
   * If the mean is zero the absolute difference is returned. Two infinities give zero when equal
   * and positive infinity otherwise.
   * </p>
   * @param x
   *          the first number.
   * @param y
   *          the second number.
   * @return the relative error between the two numbers. */
  public static double relativeError(final double x, final double y) {
    double relativeError = 0.0;
    if (Double.isInfinite(x) && Double.isInfinite(y)) {
      // Infinities of different sign are infinitely far apart.
      if (Double.compare(x, y) != 0) {
        relativeError = Double.POSITIVE_INFINITY;
      }
    } else { // Difference relative to the mean of the absolute sum.
      final double mean = Math.abs(x + y) / 2.0;
      final double difference = Math.abs(x - y);
      relativeError = mean > 0.0 ? difference / mean : difference;
    }
    return relativeError;
  }

  /** Tests whether the given double argument is an integer.
   * @param value
   *          the double to be tested whether is is an integer.
   * @return <code>true</code> if the value differs from its nearest integer by less than
   *         <code>Double.MIN_VALUE</code>; <code>false</code> otherwise.
   * @see Double#MIN_VALUE */
  public static boolean isInteger(final double value) {
    return Math.abs(value - Math.rint(value)) < Double.MIN_VALUE;
  }

  /** Tests whether two values differ by at most the given error, taken relative to their mean when
   * the mean exceeds one and absolute otherwise.
   * @param value1
   *          the first value.
   * @param value2
   *          the second value.
   * @param relativeError
   *          the largest allowed error.
   * @return <code>true</code> if the values are within the error; <code>false</code> otherwise. */
  public static boolean equalsWithin(final double value1, final double value2, //
      final double relativeError) {
    double meanOfValues = (Math.abs(value1 + value2)) / 2;
    final double difference = Math.abs(value1 - value2);
    final double errorRelativeToThis = meanOfValues > 1 ? difference / meanOfValues : difference;
    return errorRelativeToThis <= relativeError;
  }
  /**
   * Checks for the convergence of an iterative method.
   *
   * @param saved
   *          the latest value found.
   * @param next
   *          the value to compare it with.
   * @param goal
   *          the error tolerance for the convergence to be classed successful.
   * @param iterations
   *          the number of iterations done so far.
   * @param limit
   *          the limit that iterations should not reach.
   * @return <code>true</code> if the two values are within the tolerance; <code>false</code> if
   *         they are not and the limit has not been reached.
   * @throws ArithmeticException
   *          if the values are not within the tolerance and the limit has been reached.
   */
  public static boolean checkConvergence(final double saved, final //
      double next, final double goal, final int iterations, final int limit) {
    boolean closeEnoughToClassedSuccessful = equalsWithin(saved, next, goal);
    if (!closeEnoughToClassedSuccessful && iterations >= limit) {
      final String message = String.format(
          NONCONVERGENCE_MESSAGE, iterations, Double.valueOf(saved));
      throw new ArithmeticException(message);
    }
    return closeEnoughToClassedSuccessful;
  }

  /** Tests whether the given two <code>double</code>s are identical according to
   * <code>Double.compare</code>.
   * @param firstDouble
   *          is the first of the <code>double</code> values to compare.
   * @param secondDouble
   *          is the second of the <code>double</code> values to compare.
   * @return <code>true</code> if the values are identical; <code>false</code> otherwise.
   * @see Double#compare(double, double)*/
  public static boolean identical(final double firstDouble, final double secondDouble) {
    return Double.compare(firstDouble, secondDouble) == 0;
  }

  /** Tests whether the relative error of two values is less than twice DOUBLE_EPSILON.
   * @param x
   *          the first value.
   * @param y
   *          the second value.
   * @return <code>true</code> if the values are close enough; <code>false</code> otherwise. */
  public static boolean closeEnough(double x, double y) {
    double difference = relativeError(x, y);
    return difference < DOUBLE_EPSILON * 2;
  }
}
