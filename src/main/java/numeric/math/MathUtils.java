package numeric.math;

import numeric.lib.core.Numeric;

import com.my.www.calculator.Strings;

/** Utility methods for comparing numbers. */
public final class MathUtils extends Numeric {
	/** Message for calls without values. */
	private static final String NO_VALUES_MESSAGE = Strings.get("");

	/** Returns the largest absolute value of the given values.
	 * @param elts
	 *          the values; must not be null or empty.
	 * @return the largest absolute value.
	 * @throws IllegalArgumentException if no values are given. */
	public static double maxAbs(double... elts) {
		if (elts == null || elts.length == 0) {
			throw new IllegalArgumentException(NO_VALUES_MESSAGE);
		}
		double max = Math.abs(elts[0]);
		for (int i = 1; i < elts.length; ++i) {
			max = MathUtils.max(Double.valueOf(max), Double.valueOf(Math.abs(elts[i]))).doubleValue();
		}
		return max;
	}

	public static <T extends Number> T max(T x, T y) {
		T larger;
		if (x.doubleValue() < y.doubleValue()) {
			larger = y;
		} else {
			larger = x;
		}
		return larger;
	}
}
