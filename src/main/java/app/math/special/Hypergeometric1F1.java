package app.math.special;

import numeric.math.ConstantTable;
import numeric.math.Precision;
import com.my.www.calculator.Strings;

/**
 * Hypergeometric series with a single parameter {@code a}:
 * sum over k of {@code z^k / ((a)_k k!)}.
 */
public class Hypergeometric1F1 extends SpecialFunction {
	public static final String FORMAT = String.format(Strings.decode(""), ConstantTable.get(0), 
			ConstantTable.get(1));
    private static final String ERROR_FORMAT = Strings.decode("") + FORMAT;
	
	private double z;
	/**
	 * Evaluates the series. Non-positive integer values
	 * of {@code a} are rejected.
	 * @param a
	 * @param z
	 * @return Summation of the hypergeometric series.
	 */
	public static double hypergeometric1F1(double a, double z) {
		checkArgument(a);
		return hypergeometric1F1Series(a, z);
	}
	
    private static void checkArgument(final double a) {
        if (a <= 0.0) {
            if (Precision.isInteger(a)) {
                throw new IllegalArgumentException(String.format(ERROR_FORMAT, a));
            }
        }
    }	
	
	/**
	 * Series expansion for the parameter {@code a}, summed
	 * until successive partial sums converge.
	 * @param a
	 * @param z
	 * @return sum of the series in terms of z.
	 */
	protected static double hypergeometric1F1Series(double a, double z) {
		double previous_sum = 0;
		double sum = 1;
		double term = 1;
		int k = 0;
		
		while (true) {
			k++;
			term *= z / (a * k);

			// Add succeeding terms to the sum.
			final double next = sum + term;
			if (Precision.checkConvergence(next, sum, 5e-14, k, 500) &&
				Precision.checkConvergence(sum, previous_sum, 5e-14, k, 500)) {
				return next;
			}
			previous_sum = sum;
			sum = next;
			a++;
		}
	}
	
	@Override
	public String toString() {
		return String.format(Strings.decode(""), FORMAT, z);
	}
}
