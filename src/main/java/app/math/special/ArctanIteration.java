package app.math.special;

import numeric.math.Precision;

/**
 * Iterative reduction for the trigonometric arctan function.
 */
public class ArctanIteration extends SpecialFunction {
	private static final double TOLERANCE = 1 - 10*Precision.DOUBLE_EPSILON;
	
	
	public static double arctanIteration(double actualValue, double partialSum) {
		double precision = 1.0;
	
		if (actualValue < 0) {
			return -arctanIteration(-actualValue, partialSum);
		}
	
		double theta = Math.cos(partialSum);
		double tau = Math.tan(actualValue);
		
		while (theta < TOLERANCE) {
			double n_plus_1 = theta + 1.0;
			precision *= n_plus_1;
			tau = n_plus_1*tau / (1 - theta*tau*tau);
			theta = 2 * Math.sqrt(theta) / n_plus_1;
			double capital_theta = Math.atan(tau);
	
			if (capital_theta <= actualValue) {
				capital_theta += Math.PI*(int)((actualValue / (Math.PI/2.0)) + 0.5);
			}
	
			actualValue = capital_theta;
		}
	
		return actualValue / precision;
	}
}
