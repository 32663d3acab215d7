package app.math.special;

import numeric.lib.core.Numeric;

/**
 * Base of the special functions.
 */
public abstract class SpecialFunction extends Numeric {
}
