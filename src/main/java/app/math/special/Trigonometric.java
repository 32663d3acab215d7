/*
 * Gives the sine of a real number through Math.sin, and of a complex number through the identity
 * in the comment below, using real sine, cosine, sinh and cosh.
 */
package app.math.special;

import numeric.complex.Complex;
import numeric.lib.core.ComplexNumber;

/**
 * The sine of real and complex numbers.
 */
public final class Trigonometric {
	private Trigonometric() {
	}

	public static double sin(double x) {
		return Math.sin(x);
	}

	/**
	 * @return sin(a + ib) = sin(a) cosh(b) + i cos(a) sinh(b)
	 */
	public static Complex sin(ComplexNumber z) {
		final double a = z.getReal();
		final double b = z.getImaginary();
		return new Complex(Math.sin(a) * Math.cosh(b), Math.cos(a) * Math.sinh(b));
	}
}
