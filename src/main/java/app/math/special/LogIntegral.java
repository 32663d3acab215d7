/*
 * Evaluates the logarithmic integral for x above 1, using a convergent series below 500000 and an
 * asymptotic expansion from there up.
 */
package app.math.special;

import com.my.www.calculator.Strings;
import numeric.math.Precision;

/**
 * Computing Li(x) = &#x222B;<sub>0</sub><sup>x</sup>(<i>ln</i>(t))<sup>&#x2212;1</sup><i>dt</i>
 */

public class LogIntegral extends SpecialFunction {

	private static final String messageFormat = Strings.decode("");

	/**
	 * Evaluate the logarithmic integral Li(x)
	 */

	public static double evaluate(double x) {
		if (x <= 1.0) {
			throw new IllegalArgumentException(String.format(Strings.decode(""), x));
		}
		if (x < 500000.0) {
			return seriesSmall(x);
		} else {
			return seriesLarge(x);
		}
	}

	/**
	 * Asymptotic series expansion for large <i>x</i>
	 * 
	 * @param x
	 *            Argument
	 * @return Li(x)
	 */
	private static double seriesLarge(double x) {
		double numerator = 1.0;
		double logX = Math.log(x);
		double denominator = logX;
		double sum = 1.0;
		int i = 1;
		while (true) {
			double previous = sum;
			// Adds k!/ln^k x, with numerator holding k! and denominator ln^k x; for x = 1e6 (ln x
			// ≈ 13.8155) the sum runs 1, 1.0724, 1.0829 and so on.
			sum += numerator / denominator;
			denominator *= logX;
			i++;
			numerator *= i;
			if (Precision.checkConvergence(sum, previous, 1e-05, i, 50)) {
				break;
			}
		}
		return x / logX * sum;
	}

	/**
	 * Series expansion which converges well for small <i>x</i>
	 * 
	 * @param x
	 *            Argument
	 * @return Li(x)
	 */
	private static double seriesSmall(double x) {
		double log = Math.log(x);
		double sqrtX = Math.sqrt(x);
		// Dividing by sqrt(x) makes the stop test act on the change in sqrtX * sum, the part
		// actually added to the result.
		double threshold = 1e-14 / sqrtX;
		double numerator = log;
		double factorial = 1.0;
		double denominator = 1.0;
		double harmonic = 1.0;
		double sum = 0.0;
		int i = 1;
		// At most 49 terms are taken even if the stop test never fires.
		while (i < 50) {
			factorial *= i;
			// Uses the odd-reciprocal sum before it is updated, so i = 1 and 2 use 1, i = 3 and 4
			// use 1 + 1/3, and i = 5 and 6 use 1 + 1/3 + 1/5; odd terms are added and even ones
			// subtracted.
			double term = numerator * harmonic / (denominator * factorial);
			double previous = sum;
			if ((i & 1) == 1) {
				sum += term;
			} else {
				harmonic += 1.0 / (i + 1);
				sum -= term;
			}
			if (Precision.equalsWithin(sum, previous, threshold)) {
				break;
			}
			numerator *= log;
			denominator *= 2.0;
			i++;
		}
		// 0.5772156649015329 is the Euler-Mascheroni constant
		return 0.5772156649015329 + Math.log(log) + sqrtX * sum;
	}
}
