/*
 * Repeatedly transforms the angle phi under parameter alpha until the cos(alpha) iterate nears
 * one, then returns the final angle divided by the product of the (1 + theta) factors.
 */
package app.math.special;

import numeric.math.Precision;

/**
 * Iterative reduction for the trigonometric arctan function.
 */
public class ArctanIteration extends SpecialFunction {
	private static final double TOLERANCE = 1 - 10*Precision.DOUBLE_EPSILON;
	
	
	public static double arctanIteration(double phi, double alpha) {
		double scale = 1.0;
	
		if (phi < 0) {
			return -arctanIteration(-phi, alpha);
		}
	
		double theta = Math.cos(alpha);
		double tau = Math.tan(phi);
		
		while (theta < TOLERANCE) {
			double onePlusTheta = theta + 1.0;
			scale *= onePlusTheta;
			tau = onePlusTheta*tau / (1 - theta*tau*tau);
			theta = 2 * Math.sqrt(theta) / onePlusTheta;
			double nextPhi = Math.atan(tau);
	
			if (nextPhi <= phi) {
				// Math.atan returns only the principal branch, so add pi times phi/(pi/2) rounded,
				// keeping the angle growing.
				nextPhi += Math.PI*(int)((phi / (Math.PI/2.0)) + 0.5);
			}
	
			phi = nextPhi;
		}
	
		return phi / scale;
	}
}
