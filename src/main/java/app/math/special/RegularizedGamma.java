package app.math.special;

import numeric.math.ContinuedFraction;
import numeric.math.Precision;
import com.my.www.calculator.Strings;

/**
 * Algorithms for computing the regularised and unregularised
 * incomplete Gamma function.
 */
public class RegularizedGamma extends SpecialFunction {
	
	/**
	 * Lower incomplete gamma function, {@code Gamma(a) * P(a, x)}.
	 * @param a
	 * @param x
	 * @return double
	 */
	public static double lowerIncompleteGamma(double a, double x) {
		return Gamma.gamma(a) * regularizedGammaP(a, x);
	}
	
	/**
	 * Power series expansion for the regularised lower incomplete
	 * gamma function {@code P(a, x)}.
	 * @param a
	 * @param x
	 * @param precision
	 * @param iterations
	 * @return double
	 */
	private static double gammaPowerSeries(final double a, final double x, double precision, int iterations) {
		if (a <= 0.0 || x < 0.0) {
			throw new IllegalArgumentException(String.format(Strings.decode(""), a, x));
		}

		if (a >= 1.0 && x > a) {
			return (1.0 - regularizedGammaQ(a, x, precision, iterations));
		}

		double gamma_series = 0.0;

		if (x > 0) {
			final double ax = Math.exp(-x + a*Math.log(x) - Gamma.logGamma(a));
			double c = 1.0 / a;
			double ap = c;
			int n = 1;

			while (true) {
				c *= x / (a + n);
				final double sum = ap + c;
				n++;
				
				if (Precision.checkConvergence(sum, ap, precision, n, iterations)) {
					gamma_series = ax*sum;
					break;
				}
				
				ap = sum;
			}
		}

		return gamma_series;
	}
	
	/**
	 * Regularised lower incomplete gamma function {@code P(a, x)}.
	 * @param a
	 * @param x
	 * @return double
	 */
	public static double regularizedGammaP(double a, double x) {
		return gammaPowerSeries(a, x, 1e-14, 1500);
	}
	
	
	/**
	 * Regularised upper incomplete gamma function {@code Q(a, x)}:
	 * continued fraction for {@code x >= a >= 1}, otherwise the
	 * complement of the power series.
	 * @param a
	 * @param x
	 * @param precision
	 * @param maxIterations
	 * @return double
	 */
	private static double regularizedGammaQ(final double a, final double x, final double precision, 
													int maxIterations) {
		if (a <= 0.0 || x < 0.0) {
			throw new IllegalArgumentException(String.format(Strings.decode(""), a, x));
		}

		if (x < a || a < 1) {
			return (1.0 - gammaPowerSeries(a, x, precision, maxIterations));
		}

		double gamma_cf = 0.0;
		
		if (x > 0) {
			final double gammaCFTerm = new GammaContinuedFraction(a).evaluate(x, precision, maxIterations);
			final double ax = Math.exp(-x + a*Math.log(x) - Gamma.logGamma(a));
			gamma_cf = ax * (1.0 / gammaCFTerm);
		}

		return gamma_cf;
	}
	
	
	/**
	 * Continued fraction for the upper incomplete gamma function.
	 */
	static class GammaContinuedFraction extends ContinuedFraction {
		private final double paramA;
		
		public GammaContinuedFraction(double a) {
			paramA = a;
		}

		@Override		
		protected double constantTerm(double x) {
			return this.partialDenominator(0, x);
		}

		@Override
		protected double partialNumerator(int i, double x) {
			return i * (paramA - i);
		}

		@Override
		protected double partialDenominator(int i, double x) {
			return (2*i + 1) - paramA + x;
		}
	}


}
