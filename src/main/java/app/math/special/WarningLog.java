/*
 * Sends a warning message to the logger that Numeric provides.
 */
package app.math.special;

import numeric.lib.core.Numeric;

/**
 * Warnings of the special functions.
 */
public final class WarningLog {
	private WarningLog() {
	}

	public static void warn(String message) {
		Numeric.logger().warn(message);
	}
}
