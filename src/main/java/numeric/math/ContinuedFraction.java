package numeric.math;

import numeric.lib.core.Numeric;

import com.my.www.calculator.Strings;

public abstract class ContinuedFraction extends Numeric {
	protected static final String ERROR_MESSAGE = Strings.get("");
	/** @see Precision#checkConvergence(double, double, double, int, int)*/
	protected static final String FAILURE_MESSAGE = Strings.get("");
	/** @see Precision#FLOAT_EPSILON*/
	protected static final double FLOAT_EPSILON = Precision.FLOAT_EPSILON;

	// The leading term of the continued fraction.
	protected abstract double constantTerm(final double d);

	/** Evaluates the continued fraction until two successive convergents agree within epsilon.
	 * @throws ArithmeticException if the iteration limit is reached first. */
	public double evaluate(
			final double constant,
			final double epsilon,
			final int iterationLimit) {
		double c = this.constantTerm(constant);      // Current numerator
		double N_minus2 = 1.0;                       // Previous numerator
		int n = 1;
		double D_minus2 = 0.0;                       // Previous denominator
		double Np = c / 1.0;                         // Previous convergent
		double Dp = 1.0;                             // Current denominator
		for (;;) {
			double An = this.partialNumerator(n, constant);
			double Bn = this.partialDenominator(n, constant);
			// Calculate the (n)th continuant
			double Nr = Bn * c + An * N_minus2;
			double Dr = Bn * Dp + An * D_minus2;
			// Rescale to keep the continuants from overflowing.
			if (Math.abs(Nr) > 1E12 || Math.abs(Dr) > 1E12) {
				c /= 1E12;
				Nr /= 1E12;
				Dp /= 1E12;
				Dr /= 1E12;
			}
			N_minus2 = c;
			D_minus2 = Dp;
			Dp = Dr;
			c = Nr;
			double convergent = c / Dp;
			n++;
			// Test convergence.
			if (Precision.checkConvergence(convergent, Np, epsilon, n, iterationLimit)) {
				return convergent;
			}
			Np = convergent;
		}
	}

	// The partial numerator of the given term.
	protected abstract double partialNumerator(final int number, final double constant);

	// The partial denominator of the given term.
	protected abstract double partialDenominator(final int number, final double constant);
}
