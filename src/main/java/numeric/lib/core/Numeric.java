/*
 * Every subclass shares one static Log wrapping the java.util.logging logger named after Numeric.
 */
package numeric.lib.core;

import java.util.logging.Logger;

/**
 * Base of the numeric classes: gives them a logger.
 */
public abstract class Numeric {
	/** The logger of the numeric classes. */
	protected static final Log logger = new Log(Logger.getLogger(Numeric.class.getName()));

	/**
	 * @return the logger of the numeric classes.
	 */
	public static Log logger() {
		return logger;
	}

	/**
	 * A logger with the levels the numeric classes use, written on java.util.logging.
	 */
	public static final class Log {
		private final Logger target;

		/**
		 * Package-private, so only this package makes Log instances.
		 */
		Log(Logger target) {
			this.target = target;
		}

		public void info(String message) {
			target.info(message);
		}

		public void warn(String message) {
			target.warning(message);
		}

		public void error(String message) {
			target.severe(message);
		}

		public void debug(String message) {
			// Maps to FINE, below java.util.logging's default INFO level, so debug output is
			// dropped unless the logger's level is lowered.
			target.fine(message);
		}
	}
}
