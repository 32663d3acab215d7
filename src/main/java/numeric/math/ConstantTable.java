/*
 * Static digit-by-digit conversion; lookup only forwards to get.
 */
package numeric.math;

/**
 * Subscript digits, for the indices in function names such as <sub>0</sub>F<sub>1</sub>.
 */
public final class ConstantTable {
	private ConstantTable() {
	}

	/**
	 * @param n
	 *            a non-negative number
	 * @return n written in subscript digits
	 */
	public static String get(int n) {
		final StringBuilder digits = new StringBuilder();
		for (char digit : Integer.toString(n).toCharArray()) {
			// Each digit is offset from '0' onto U+2080, subscript zero, so 12 gives U+2081 then
			// U+2082; a minus sign falls outside that digit run.
			digits.append((char) ('\u2080' + digit - '0'));
		}
		return digits.toString();
	}

	/**
	 * @see #get(int)
	 */
	public static String lookup(int n) {
		return get(n);
	}
}
