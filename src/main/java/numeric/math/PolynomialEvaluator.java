/*
 * Stateless; evaluate runs one backward pass over c, keeping two running terms.
 */
package numeric.math;

/**
 * Sums Chebyshev series.
 */
public final class PolynomialEvaluator {
	private PolynomialEvaluator() {
	}

	/**
	 * Sums c<sub>0</sub>T<sub>0</sub>(x) + c<sub>1</sub>T<sub>1</sub>(x) + ... with the
	 * Clenshaw recurrence; c<sub>0</sub> is taken in full.
	 * 
	 * @param x
	 *            argument, in [-1, 1]
	 * @param c
	 *            Chebyshev coefficients
	 * @return the sum of the series
	 */
	public static double evaluate(final double x, final double[] c) {
		double b1 = 0.0;
		double b2 = 0.0;
		for (int k = c.length - 1; k >= 1; k--) {
			final double b0 = 2.0 * x * b1 - b2 + c[k];
			b2 = b1;
			b1 = b0;
		}
		// c needs at least one entry. Example with x = 0.5 and c = {1, 2, 3}: b1 becomes 3 then 5
		// and b2 ends at 3, giving 1 + 2.5 - 3 = 0.5.
		return c[0] + x * b1 - b2;
	}
}
