/*
 * Raises real or complex bases to real or complex powers: powerOfReal lifts its real base to a
 * complex number and delegates to complexPower, which handles a zero base and the exponents 1 and
 * -1 directly and otherwise works through the base's log-modulus and angle.
 */
package app.math.special;

import numeric.lib.core.ComplexNumber;
import numeric.complex.Complex;

public final class ComplexPower extends SpecialFunction {
	/**
	 * Computes x<sup>y</sup>
	 * 
	 * @return x<sup>y</sup>
	 */
	public static double realPower(double x, double y) {
		return Math.pow(x, y);
	}

	/**
	 * Computes r<sup>z</sup>
	 * 
	 * @return r<sup>z</sup>
	 */
	public static ComplexNumber powerOfReal(double r, ComplexNumber z) {
		return complexPower(new Complex(r, 0.0), z);
	}

	/**
	 * Computes z<sub>1</sub><sup>z<sub>2</sub></sup>
	 * 
	 * @return z<sub>1</sub><sup>z<sub>2</sub></sup>
	 */
	public static ComplexNumber complexPower(ComplexNumber z1,
			ComplexNumber z2) {
		ComplexNumber result;
		// A zero base gives 1 for a zero exponent and 0 for every other exponent.
		if (z1.isZero()) {
			if (z2.isZero()) {
				result = new Complex(1.0, 0.0);
			} else {
				result = new Complex(0.0, 0.0);
			}
		} else if (z2.isOne()) {
			result = z1;
		} else if (z2.getReal() == -1.0 && z2.getImaginary() == 0.0) {
			result = z1.inverse();
		} else {
			double logAbsZ1 = Math.log(z1.normSquared()) / 2.0;
			double argZ1 = z1.argument();
			double realZ2 = z2.getReal();
			double imagZ2 = z2.getImaginary();
			// Example: z1 = i, z2 = i gives logAbsZ1 = 0 and argZ1 = π/2, so logModulus = -π/2,
			// angle = 0 and the result is about 0.2079 + 0i.
			double logModulus = logAbsZ1 * realZ2 - imagZ2 * argZ1;
			double modulus = Math.exp(logModulus);
			double angle = realZ2 * argZ1 + imagZ2 * logAbsZ1;
			result = new Complex(modulus * Math.cos(angle),
					modulus * Math.sin(angle));
		}
		return result;
	}
}
