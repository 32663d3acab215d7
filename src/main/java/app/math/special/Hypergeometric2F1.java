package app.math.special;

import numeric.math.ConstantTable;
import numeric.math.Precision;
import com.my.www.calculator.Strings;

/**
 * Algorithms for the Gauss hypergeometric function,
 * the {@code 2F1(a, b; c; z)} generalised hypergeometric
 * function.
 * <p>
 * Gauss hypergeometric function general form:<br>
 * sum from i = 0 to +infinity of {(a)<sub>i</sub>(b)<sub>i</sub> / ((c)<sub>i</sub> i!)} z<sup>i</sup>.
 */
public class Hypergeometric2F1 extends SpecialFunction {
	public static final String FORMAT = String.format(Strings.decode(""), ConstantTable.get(2), 
			ConstantTable.get(1));
    private static final String ERROR_FORMAT = Strings.decode("") + FORMAT;
	
	private double paramA;
	private double paramB;
	private double paramC;
	
	
	/**
	 * Evaluate the Gauss hypergeometric function, Gauss {@code 2F1} function.
	 * For {@code |z| > 1} the function is expressed in terms of {@code 1/z}.
	 * @param a value {@code a} in the first numerator term.
	 * @param b value {@code b} in the second numerator term.
	 * @param c value {@code c} in the denominator term.
	 * @param z argument of the function.
	 * @return {@code 2F1(a, b; c; z)}
	 */
	public static double hypergeometric2F1(final double a, final double b, final double c, final double z) {
		checkArgument(c);
		double result;
		
		if (Math.abs(z) > 1.0) {
			final double oneMinusC = 1.0 - c;
			final double inverseZ = 1.0 / z;
			final double first = hypergeometric2F1(a, oneMinusC + a, 1.0 - b + a, inverseZ);
			final double second = hypergeometric2F1(b, oneMinusC + b, 1.0 - a + b, inverseZ);
			
			final double minusZ = (-z);
			final double term1 = 
			(first / Math.pow(minusZ, a)) * ((Gamma.gamma(b - a)) / (Gamma.gamma(b) * Gamma.gamma(c - a)));
			final double term2 = 
		    (second / Math.pow(minusZ, b)) * ((Gamma.gamma(a - b)) / (Gamma.gamma(a) * Gamma.gamma(c - b)));
	
			result = Gamma.gamma(c) * (term1 + term2);
			
		} else {
			result = hypergeometric2F1Series(a, b, c, z);
		}
		
		return result;
 	}
	
    private static void checkArgument(final double a) {
        if (a <= 0.0) {
            if (Precision.isInteger(a)) {
                throw new IllegalArgumentException(String.format(ERROR_FORMAT, a));
            }
        }
    }
	
	/**
	 * Series expansion of the Gauss {@code 2F1} for
	 * the parameters a, b, c. The series converges only for {@code |z| < 1}.
	 * @param a
	 * @param b
	 * @param c
	 * @param z
	 * @return sum of gauss function in terms of z.
	 */
	protected static double hypergeometric2F1Series(double a, double b, double c, double z) {
		double previous_sum = 0;
		double sum = 1;
		double term = 1;
		int k = 0;
		
		while (true) {
			k++;
			term *= a * b * z / (c * k);

			// Add succeeding terms to the sum.
			final double next = sum + term;
			if (Precision.checkConvergence(next, sum, 5e-14, k, 50000) &&
				Precision.checkConvergence(sum, previous_sum, 5e-14, k, 50000)) {
				return next;
			}
			previous_sum = sum;
			sum = next;
			a++;
			b++;
			c++;
		}
	}
	
	@Override
	public String toString() {
		return String.format(Strings.decode(""), FORMAT, paramA, paramB, paramC);
	}
}
