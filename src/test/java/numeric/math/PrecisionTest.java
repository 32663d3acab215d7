/*
 * Pins Precision's comparison helpers to worked values, including where they stop tolerating
 * differences: signed zeros, values near zero and iteration limits.
 */
package numeric.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PrecisionTest {
    @Test
    public void relativeErrorAndCloseness() {
        // The finite cases fit 2|a-b|/(|a|+|b|): 2*2/4 = 1 and 2*2/2 = 2. Opposite infinities,
        // where that formula would give NaN, are expected to give +infinity.
        assertEquals(1.0, Precision.relativeError(1, 3), 0.0);
        assertEquals(2.0, Precision.relativeError(-1, 1), 0.0);
        assertEquals(Double.POSITIVE_INFINITY, Precision.relativeError(Double.POSITIVE_INFINITY,
                Double.NEGATIVE_INFINITY), 0.0);
        assertTrue(Precision.closeEnough(0.1 + 0.2, 0.3));
        assertFalse(Precision.closeEnough(1e-300, 0.0));
        assertFalse(Precision.identical(0.0, -0.0));
    }

    @Test
    public void equalsWithinIsRelativeAboveOneAndAbsoluteBelow() {
        // 9/1000 = 0.009 is within 0.01 relatively. 0.1 and 0.12 differ by 0.02, which is outside
        // 0.01 either way.
        assertTrue(Precision.equalsWithin(1000, 1009, 0.01));
        assertFalse(Precision.equalsWithin(0.1, 0.12, 0.01));
    }

    @Test
    public void isInteger() {
        assertTrue(Precision.isInteger(-3.0));
        assertFalse(Precision.isInteger(3.0000001));
    }

    @Test
    public void checkConvergenceThrowsAtTheLimit() {
        assertTrue(Precision.checkConvergence(1.0, 1.0, 1e-10, 5, 5));
        assertFalse(Precision.checkConvergence(1.0, 2.0, 1e-10, 4, 5));
        // The AssertionError is not an ArithmeticException, so it escapes the catch and fails the
        // test if no exception comes.
        try {
            Precision.checkConvergence(1.0, 2.0, 1e-10, 5, 5);
            throw new AssertionError();
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void epsilons() {
        assertTrue(Precision.DOUBLE_EPSILON > Math.ulp(1.0) && Precision.DOUBLE_EPSILON < 1e-15);
        assertTrue(Precision.FLOAT_EPSILON > Math.ulp(1f) && Precision.FLOAT_EPSILON < 1e-6f);
    }
}
