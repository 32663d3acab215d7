/*
 * Evaluates an odd function of x. For |x| below 16 it uses t times a Chebyshev-style expansion in
 * 2t²-1, with t = |x|/16. Above that it uses π/2 minus cosine and sine terms weighted by inherited
 * coefficient helpers. It then flips the sign for negative x. Static initializers fill a factorial
 * table and adjust and log the coefficient table before evaluate can run.
 */
package app.math.special;

import com.my.www.calculator.Strings;
import numeric.math.PolynomialEvaluator;

public class FresnelApproximation extends ApproximationBase {

	private static final double[] factorials = new double[16];
	static {
		int length = factorials.length;
		factorials[0] = 1.0;
		for (int i = 1; i < length; i++) {
			// Holds 0! through 15!; 15! = 1307674368000 is still exact in a double.
			factorials [i] = i * factorials[i - 1];
		}
	}
	
	
	/**
	 * Chebyshev series expansion of the argument <i>t</i> = <i>x</i>/16 on the
	 * interval [0, 1)
	 */

	private static final double[] chebyshevCoefficients = { 8.105852955361245,	// 0
			-4.063980844911986,
			2.778756381742663,
			-1.926565091150656,
			1.389308771171888,
			-0.968322236987086,
			0.530148847916522,
			-0.211263780976555,
			0.062033679432003,
			-0.013867445589417,
			0.002436221404749,
			-0.000345469155569,
			4.0420271419e-05,
			-3.972908746e-06,
			3.32988589e-07,
			-2.4100076e-08,
			1.52237e-09,
			-8.471e-11,
			4.185e-12,
			-1.85e-13,
			7e-15
	}; // 20

	static {
		double sum = 0.0;
		double sumAbsolute = 0.0;
		// The leading coefficient is halved once at class load, so every evaluation sees half the
		// listed value.
		chebyshevCoefficients[0] = chebyshevCoefficients[0] / 2.0;
		for (int i = 0; i < chebyshevCoefficients.length; i++) {
			sum += chebyshevCoefficients[i];
			sumAbsolute += Math.abs(chebyshevCoefficients[i]);
		}
		logger().info(String.format(Strings.decode(""), sum, sumAbsolute));
	}
	
	/**
	 * Fresnel function
	 * 
	 * @param x
	 *            Argument
	 * @return S(x)
	 */
	public static double evaluate(double x) {
		double result;
		double absX = Math.abs(x);
		if (absX < 16.0) {
			double t = absX / 16.0;
			// Maps t in [0, 1) onto [-1, 1); for x = 8, t = 0.5 and the argument is -0.5.
			double chebyshevArg = 2.0 * t * t - 1.0;
			result = t * PolynomialEvaluator.evaluate(chebyshevArg, chebyshevCoefficients);
		} else {
			// 1.5707963267948966 is pi / 2
			result = 1.5707963267948966 - cosineCoefficient(absX) * Math.cos(absX)
				- sineCoefficient(absX) * Math.sin(absX);
		}
		if (x < 0.0) {
			result = -result;
		}
		return result;
	}
}
