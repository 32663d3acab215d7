/*
 * Computes the auxiliary functions f and g of the sine and cosine integrals for positive x, from
 * one complex continued fraction. Both public helpers call auxiliary and read one part of its
 * result, so each call evaluates the fraction from scratch. The fraction is built up by the
 * modified Lentz method, which multiplies a running product h by one correction factor per term
 * until that factor is close enough to 1.
 */
package app.math.special;

import numeric.complex.Complex;
import numeric.math.Precision;

/**
 * The auxiliary functions f and g of the sine and cosine integrals:
 * Si(x) = pi/2 - f(x) cos(x) - g(x) sin(x) and Ci(x) = f(x) sin(x) - g(x) cos(x).
 */
abstract class ApproximationBase extends SpecialFunction {

	/**
	 * @return the auxiliary function f(x), for x &gt; 0
	 */
	static double cosineCoefficient(double x) {
		// The fraction gives g − i f, so f is the imaginary part with its sign reversed.
		return -auxiliary(x).getImaginary();
	}

	/**
	 * @return the auxiliary function g(x), for x &gt; 0
	 */
	static double sineCoefficient(double x) {
		return auxiliary(x).getReal();
	}

	/**
	 * Computes g(x) - i f(x) = e<sup>ix</sup> E<sub>1</sub>(ix) from the continued fraction
	 * 1/(1+ix - 1/(3+ix - 4/(5+ix - ...))), by the modified Lentz method.
	 */
	private static Complex auxiliary(final double x) {
		Complex b = new Complex(1.0, x);
		// A huge c makes 1/c nearly zero, so the first c is about b, the same as starting from an
		// empty fraction.
		Complex c = new Complex(Double.MAX_VALUE);
		Complex d = Complex.ONE.divideComplex(b);
		Complex h = d;
		int i = 0;
		Complex delta;
		do {
			i++;
			// Partial numerators are −i²: −1 for i = 1 and −4 for i = 2, paired with denominators
			// 3+ix and 5+ix, since b grows by 2 each pass.
			final double a = -(double) i * i;
			b = b.addScalar(2.0);
			d = Complex.ONE.divideComplex(d.multiplyScalar(a).addComplex(b));
			c = b.addComplex(Complex.ONE.divideComplex(c).multiplyScalar(a));
			// Delta is the factor by which this term changes h. The loop repeats until
			// Precision.checkConvergence accepts |delta − 1|, given 1e-16, the count i and 1000.
			delta = c.multiplyComplex(d);
			h = h.multiplyComplex(delta);
		} while (!Precision.checkConvergence(delta.subtractScalar(1.0).magnitude().getReal(), 0.0,
				1e-16, i, 1000));
		return h;
	}
}
