package app.math.special;

import numeric.lib.core.ComplexNumber;
import numeric.complex.Complex;
import com.my.www.calculator.Strings;

/**
 * Algorithms for computing the Gamma function for real and complex
 * values. The real Gamma function uses the Lanczos approximation. The
 * complex Gamma function uses the recurrence relation together with a
 * series for the reciprocal Gamma function.
 */
public class Gamma extends SpecialFunction {
    private static final double SQRT_PI = Math.sqrt(Math.PI);
	private static final double SQRT_TWO_PI = Math.sqrt(2.0 * Math.PI);
	
	/** Taylor series coefficients of the reciprocal gamma function. */
	private static final double[] RECIPROCAL_SERIES = {1.0, 0.5772156649015329, -0.6558780715202538,
		-0.0420026350340952, 0.1665386113822915, -0.0421977345555443, -0.009621971527877, 0.007218943246663,
		-0.0011651675918591, -0.0002152416741149, 0.0001280502823882, -2.01348547807e-05, -1.2504934821e-06,
		1.133027232e-06, -2.056338417e-07, 6.116095e-09, 5.0020075e-09, -1.1812746e-09, 1.043427e-10, 7.7823e-12,
		-3.6968e-12, 5.1e-13, -2.06e-14, -5.4e-15, 1.4e-15, 1e-16};
	
	/** Lanczos coefficients (g = 7) for the real log gamma function. */
	private static final double[] LANCZOS_COEFFS = {0.99999999999980993, 676.5203681218851, -1259.1392167224028,
		771.32342877765313, -176.61502916214059, 12.507343278686905,
		-0.13857109526572012, 9.9843695780195716e-6, 1.5056327351493116e-7};
	
	private static final int LANCZOS_COEFFS_LENGTH = LANCZOS_COEFFS.length;
	private static final int RECIPROCAL_SERIES_LENGTH = RECIPROCAL_SERIES.length;
	
	/**
	 * Computes the real Gamma function using the Lanczos approximation.
	 * @param arg
	 */
	public static double gamma(double arg) {
		return lanczosGamma(arg);
	}
	
	/** 
	 * Computes the complex gamma function. Real arguments are
	 * passed to the real Gamma function.
	 * @param arg
	 */
	public static ComplexNumber gamma(ComplexNumber arg) {
		if (arg.isReal()) {
			return new Complex(gamma(arg.getReal()));
		} else {
			return complexGammaRecurrence(arg);
		}
	}
	
	/** 
	 * Computes the real Gamma function using the Lanczos approximation,
	 * with the reflection formula for negative arguments.
	 * Returns positive infinity for zero.
	 * @param x
	 */
	public static double lanczosGamma(double x) {
		double result;
		
		if (x < 0) {
			result = -Math.PI / (Trigonometric.sin(Math.PI * x) * x * Math.exp(logGamma(-x)));
		} else if (x > 0) {
			result = Math.exp(logGamma(x));
		} else {
			return Double.POSITIVE_INFINITY;
		}
		
		return result;
	}
	
	/** 
	 * Computes the reciprocal of the complex gamma function, {@code 1 / Gamma(z)},
	 * using the multiplication, duplication, recurrence and reflection formulas.
	 * @param z
	 */
	public static ComplexNumber complexGamma(final ComplexNumber z) {
		ComplexNumber result;
		final double zNormSq = z.normSquared();

		if (zNormSq >= 9.0) {
			final int a = (int) Math.sqrt(zNormSq);
			final ComplexNumber z_div_a = z.divide(a);
			ComplexNumber product = complexGamma(z_div_a);
			
			for (double k = 1.0; k < a; k++) {
				product = product.multiply(complexGamma(z_div_a.add(k/a)));
			}
			
			final double scalingFactor = ComplexPower.realPower(SQRT_TWO_PI, (1 - a));
			
			result = product.divide(ComplexPower.powerOfReal(a, z.subtract(0.5)).multiply(scalingFactor));
		} else if (zNormSq >= 4.0) {
			final ComplexNumber zDiv2 = z.divide(2.0);

			result = complexGamma(zDiv2).multiply(complexGamma(zDiv2.add(0.5))).divide(
					ComplexPower.powerOfReal(4.0, zDiv2).divide(2.0d * SQRT_PI));
		} else if (z.getReal() > 1.0) {
			final ComplexNumber zMinusOne = z.subtract(1.0);
			result = complexGamma(zMinusOne).divide(zMinusOne);
		} else {
			if (z.getReal() > 0.5) {
				final Complex oneMinusZ = Complex.ONE.subtractComplex(z);
				ComplexNumber gamma;
				
				final Complex sinPiZ = Trigonometric.sin(z.multiply(Math.PI));
				try {
					gamma = complexGamma(oneMinusZ);
				} finally {
				}
				result = sinPiZ.divideComplex(gamma.multiply(Math.PI));
			} else {
				result = reciprocalSeries(z);
			}
		}

		return result;
	}
	
	/**
	 * Log Gamma function, defined as {@code ln(Gamma(x))}, using the
	 * Lanczos approximation.
	 * @param x must be positive.
	 * @return {@code ln(Gamma(x))}
	 */
	public static double logGamma(double x) {
		double denominator = 7.0 + x;
		double ser = 0.0;
		double lx = x - 0.5;
		
		if (x <= 0) {
			throw new IllegalArgumentException(Strings.decode(""));
		}
		
		for (int i = LANCZOS_COEFFS_LENGTH - 1; i >= 1; i--) {
			ser += LANCZOS_COEFFS[i] / denominator;
			denominator -= 1.0;
		}

		final double t = 6.5 + x;
		// 0.9189385332046727 is ln(sqrt(2 * pi))
		return Math.log(ser + LANCZOS_COEFFS[0]) + 0.9189385332046727 - t + lx * Math.log(t);
	}
		
	/**
	 * Complex Gamma function using complex analogue of
	 * the factorial recurrence relation:<br>
	 * <code> Gamma(z) = Gamma(z+n) / (z(z+1)(z+2) ... (z+n-1)).</code><br>
	 * @param arg
	 * @return {@code Gamma(arg)}
	 */
	public static ComplexNumber complexGammaRecurrence(final ComplexNumber arg) {
		ComplexNumber z = arg;
		ComplexNumber product = Complex.ONE;
		final double x = z.getReal();
		final double y = z.getImaginary();
		
		if (x < 0) {
			product = complexGammaRecurrence(new Complex(1 + x, y));
		} else {
			// Shift the real part below one and collect the recurrence factors.
			int whole;
			if (x > 1) {
				whole = (int) x;
				z = z.subtract(whole);
				
				// Gamma of a positive integer is a factorial.
				if (z.isZero()) {
					double factorial = 1;
					for (int i = 2; i < whole; i++) {
						factorial *= i;
					}
					
					return new Complex(factorial);
				}
			} else {
				whole = 0;
			}
			
			for (int w = 0; w < whole; w++) {
				product = product.multiply(z.add(w));
			}
			
			z = complexGamma(z);
		}
		
		return product.divide(z);
	}

	/**
	 * Taylor series of the reciprocal gamma function about zero.
	 * Summation stops once the terms become negligible.
	 * @param z
	 * @return {@code 1 / Gamma(z)}
	 */
	private static ComplexNumber reciprocalSeries(final ComplexNumber z) {
		double a = z.getReal();
		double b = z.getImaginary();
		double x = 0.0;
		double y = 0.0;
		
		for (int k = 0; k < RECIPROCAL_SERIES_LENGTH; ++k) {
			final double za = (RECIPROCAL_SERIES[k]*a);
			final double zb = (RECIPROCAL_SERIES[k]*b);
			x += za;
			y += zb;
			
			final double termSize = Math.max(Math.abs(za), Math.abs(zb));
			final double sumSize = Math.max(Math.abs(x), Math.abs(y));
			
			if (termSize < (1.0e-25)*sumSize) {
				break;
			}
	
			final double a2 = (a*z.getReal() - b*z.getImaginary());
			b = (b*z.getReal() + a*z.getImaginary());
			a = a2;
		}
		
		return new Complex(x, y);
	}
}
