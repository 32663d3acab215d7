package app.math.special;

import com.my.www.calculator.Strings;
import numeric.math.ConstantTable;
import numeric.math.Precision;

public class HypergeometricFunction extends SpecialFunction {
	public static final String describeFormat = String.format(Strings.decode(""),
			ConstantTable.lookup(1), ConstantTable.lookup(1));

	@Override
	public String toString() {
		return String.format(Strings.decode(""),
				describeFormat, realPart, imagPart);
	}

	private double realPart;
	private double imagPart;

	private static final String rangeErrorFormat = Strings.decode("")
			+ describeFormat;

	// Rejects orders that are non-positive integers
	private static void checkPositive(double order) {
		if (order <= 0.0 && Precision.isInteger(order)) {
			throw new IllegalArgumentException(
					String.format(rangeErrorFormat, order));
		}
	}

	/**
	 * Confluent hypergeometric function of the first kind.
	 * 
	 * @return 1<i>F</i>1(x; y; z)
	 */
	public static double evaluate(double x, double y, double z) {
		checkPositive(y);
		if (x == 0.0) {
			return 1.0;
		} else if (x == y) {
			return Math.exp(z);
		}
		double absX = Math.abs(x);
		double absY = Math.abs(y);
		double yMinusX = y - x;
		double absYMinusX = Math.abs(yMinusX);
		if (absYMinusX < absX) {
			return Math.exp(z) * evaluate(yMinusX, y, -z);
		}
		double result;
		if (Precision.isInteger(absYMinusX)
				|| !(absX > 25.0 || absY - 3.0 > 25.0 && y < 0.0)) {
			if (y < 1.0) {
				result = factorialSeries(x, y, z);
			} else {
				result = series(x, y, z);
			}
		} else {
			result = chooseMethod(x, y, z);
		}
		return result;
	}

	/**
	 * Recurrence in the first parameter, stepping it |<i>n</i>| times
	 * (upwards for positive <i>n</i>, downwards otherwise).
	 * 
	 * @param n
	 *            number of steps
	 * @param x
	 *            first parameter
	 * @param y
	 *            second parameter
	 * @param z
	 *            argument
	 * @return value after the last step, or -1 if no step was made
	 */
	private static double evaluateRecurrence(int n, double x, double y,
			double z) {
		double b = x * 2.0 - y + z;
		double value0 = evaluate(x, y, z);
		double value1 = -1.0;
		if (n > 0) {
			double value2 = evaluate(x - 1.0, y, z);
			for (int i = 1; i <= n; i++) {
				value1 = (b * value0 + (y - x) * value2) / x;
				value2 = value0;
				value0 = value1;
				x += 1.0;
				b += 2.0;
			}
		} else {
			if (z > 0.0) {
				WarningLog.warn(
						String.format(Strings.decode(""),
								describeFormat, x, y, z, n));
			}
			double value2 = evaluate(x + 1.0, y, z);
			for (int i = 0; i < -n; i++) {
				value1 = -(b * value0 - value2 * x) / (y - x);
				value2 = value0;
				value0 = value1;
				x -= 1.0;
				b -= 2.0;
			}
		}
		return value1;
	}

	/**
	 * Recurrence shifting both parameters, used when they have opposite
	 * signs.
	 * 
	 * @param n
	 *            number of steps for a positive shift
	 * @param m
	 *            number of steps for a non-positive shift
	 * @param x
	 *            first parameter
	 * @param y
	 *            second parameter
	 * @param z
	 *            argument
	 * @return value after the last step, or -1 if no step was made
	 */
	private static double evaluateRecurrenceMixed(int n, int m, double x,
			double y, double z) {
		double value0 = evaluate(x, y, z);
		double value2, a11, a12;
		double value1 = -1.0;
		if (n > 0) {
			double xMinus1 = x - 1.0;
			value2 = evaluate(xMinus1, y + 1.0, z);
			for (int i = 0; i < n; i++) {
				double iMinusY = i - y;
				double xPlusI = x + i;
				double xPlusIPlusZ = xPlusI + z;
				double denominator = (iMinusY + 1.0) * iMinusY * xPlusI
						* (xPlusIPlusZ - 1.0);
				int twoI = i * 2;
				double threeZ = z * 3.0;
				double zSquared = z * z;
				a11 = -i * i * i
						+ (-2.0 * x + threeZ + y) * i * i
						+ ((x * 2.0 * y - x * x + 1.0 - x - y + z * 5.0 * z
								+ x * 6.0 * z - threeZ) * i + zSquared * z)
						+ (zSquared * (x * 4.0 - y - 1.0) + x * 3.0 * z * xMinus1
								+ (x * y - x - y + 1.0) * x);
				a12 = -z * (twoI + x - y) * (twoI - 1 + x - y) * xPlusIPlusZ;
				value1 = -(a11 * iMinusY * value0 + a12 * value2) / denominator;
				value2 = value0;
				value0 = value1;
			}
		} else {
			WarningLog.warn(String.format(Strings.decode(""),
					describeFormat, x, y, z, n));
			value2 = evaluate(x + 1.0, y - 1.0, z);
			for (int i = 0; i < m; i++) {
				double yPlus2I = y + i * 2;
				double xPlusZ = x + z;
				double denominator = (yPlus2I + 1.0 - x) * z * (yPlus2I - x)
						* (xPlusZ - i);
				double yPlusI = y + i;
				double threeZPlusY = z * 3.0 + y;
				double twoX = x * 2.0;
				double zSquared = z * z;
				a11 = i * i * i
						+ (threeZPlusY - twoX) * i * i
						+ ((threeZPlusY - x * 6.0 * z + x * x - z * 5.0 * z + x
								- twoX * y - 1.0) * i + zSquared * z)
						+ (zSquared * (x * 4.0 - y - 1.0) + x * 3.0 * z * (x - 1.0)
								+ (x * y - x - y + 1.0) * x);
				a12 = (yPlusI - 1.0) * yPlusI * (-x + i) * (xPlusZ - 1.0 - i);
				value1 = -(a11 * yPlusI * value0 + a12 * value2) / denominator;
				value2 = value0;
				value0 = value1;
			}
		}
		return value1;
	}

	/**
	 * Power series expansion.
	 * 
	 * @param x
	 *            numerator parameter
	 * @param y
	 *            denominator parameter
	 * @param z
	 *            argument
	 * @return 1<i>F</i>1(<i>x</i>, <i>y</i>, <i>z</i>)
	 */
	protected static double series(double x, double y, double z) {
		double value = 1.0;
		double previous = 0.0;
		int i = 0;
		double term1 = 1.0;
		while (true) {
			term1 *= x / y * z / ++i;
			x += 1.0;
			y += 1.0;
			double next = value + term1;
			if (Precision.checkConvergence(next, value, 5e-14, i, 200)) {
				if (Precision.checkConvergence(value, previous, 5e-14, i,
						200)) {
					return next;
				}
			}
			previous = value;
			value = next;
		}
	}

	/**
	 * Recurrence in the second parameter, stepping it |<i>n</i>| times
	 * (upwards for positive <i>n</i>, downwards otherwise).
	 * 
	 * @param n
	 *            number of steps
	 * @param x
	 *            first parameter
	 * @param y
	 *            second parameter
	 * @param z
	 *            argument
	 * @return value after the last step, or -1 if no step was made
	 */
	private static double backwardRecurrence(int n, double x, double y,
			double z) {
		double value0 = evaluate(x, y, z);
		double value1 = -1.0;
		if (n > 0) {
			WarningLog.warn(String.format(Strings.decode(""),
					describeFormat, x, y, z, n));
			double value2 = evaluate(x, y - 1.0, z);
			for (int i = 1; i <= n; i++) {
				double yMinus1 = y - 1.0;
				value1 = ((yMinus1 + z) * value0 - yMinus1 * value2) * y
						/ ((y - x) * z);
				value2 = value0;
				value0 = value1;
				y += 1.0;
			}
		} else {
			double value2 = evaluate(x, y + 1.0, z);
			for (int i = 1; i <= -n; i++) {
				double factor = (y - x) * z / y;
				y -= 1.0;
				value1 = ((z + y) * value0 - factor * value2) / y;
				value2 = value0;
				value0 = value1;
			}
		}
		return value1;
	}

	/**
	 * Series expansion with a common denominator, used for a second
	 * parameter below 1.
	 * 
	 * @param x
	 *            numerator parameter
	 * @param y
	 *            denominator parameter
	 * @param z
	 *            argument
	 * @return 1<i>F</i>1(<i>x</i>, <i>y</i>, <i>z</i>)
	 */
	protected static double factorialSeries(double x, double y, double z) {
		double value = 0.0;
		double previous = Double.MAX_VALUE;
		double earlier = 0.0;
		double term1 = 1.0;
		double term2 = 0.0;
		double term3 = 1.0;
		int i = 0;
		while (true) {
			double term4 = (x + i) * term1 * z;
			double yPlusI = y + i;
			i++;
			term2 = (term2 + term1) * yPlusI * i;
			term3 = term3 * yPlusI * i;
			value = (term2 + term4) / term3;
			if (Precision.checkConvergence(value, previous, 5e-14, i, 200)) {
				if (Precision.checkConvergence(previous, earlier, 5e-14, i,
						200)) {
					break;
				}
			}
			earlier = previous;
			previous = value;
			term1 = term4;
		}
		return value;
	}

	/**
	 * Recurrence shifting both parameters together, stepping them
	 * |<i>n</i>| times (upwards for positive <i>n</i>, downwards otherwise).
	 * 
	 * @param n
	 *            number of steps
	 * @param x
	 *            first parameter
	 * @param y
	 *            second parameter
	 * @param z
	 *            argument
	 * @return value after the last step
	 */
	private static double recurrenceShift(int n, double x, double y,
			double z) {
		double q0, q1, b1p;
		double value0 = evaluate(x, y, z);
		double value1 = -1.0;
		if (n > 0) {
			WarningLog.warn(String.format(Strings.decode(""),
					describeFormat, x, y, z, n));
			double value2 = evaluate(x - 1.0, y - 1.0, z);
			for (int i = 1; i <= n; i++) {
				double yMinus1 = y - 1.0;
				value1 = ((z - yMinus1) * value0 + yMinus1 * value2) * y
						/ (z * x);
				value2 = value0;
				value0 = value1;
				y += 1.0;
				x += 1.0;
			}
		} else {
			double value2 = evaluate(x + 1.0, y + 1.0, z);
			double oneMinusY = 1.0 - y;
			// Works on values scaled by the gamma function, undone at the end
			q0 = value0 * Gamma.gamma(oneMinusY);
			q1 = value2 * Gamma.gamma(oneMinusY - 1.0);
			b1p = y - z - 1.0;
			for (int i = -1; i >= n; i--) {
				value1 = -b1p * q0 + z * x * q1;
				b1p -= 1.0;
				x -= 1.0;
				q1 = q0;
				q0 = value1;
			}
			value1 = value1 / Gamma.gamma(oneMinusY - n);
		}
		return value1;
	}

	/**
	 * Splits off integer parts of the parameters and evaluates by recurrence.
	 */
	private static double chooseMethod(double x, double y, double z) {
		int xInt = (int) Math.floor(x);
		int yInt = (int) Math.floor(y) - 2;
		int nInt = Math.min(Math.abs(xInt), Math.abs(yInt));
		double xFrac = x - xInt;
		double yFrac = y - yInt;
		double result;
		if (nInt <= 25) {
			if (Math.abs(yInt) < 25 && Math.abs(xInt) < 25) {
				System.err.printf(Strings.decode(""), x, y, nInt);
				throw new IllegalStateException(
						String.format(Strings.decode(""),
								x, y));
			}
			if (Math.abs(yInt) > Math.abs(xInt)) {
				result = backwardRecurrence(yInt, x, yFrac, z);
			} else {
				result = evaluateRecurrence(xInt, xFrac, y, z);
			}
		} else {
			int pInt;
			double yStart, xStart;
			double product = x * y;
			if (product < 0.0) {
				pInt = -nInt;
			} else {
				pInt = nInt;
			}
			if (x < 0.0) {
				nInt = -nInt;
				pInt = -pInt;
			}
			xStart = x - nInt;
			yStart = y - pInt;
			if (product < 0.0) {
				// Opposing signs
				result = evaluateRecurrenceMixed(nInt, pInt, xStart, yStart, z);
			} else {
				// Same signs
				result = recurrenceShift(nInt, xStart, yStart, z);
			}
		}
		return result;
	}

}
