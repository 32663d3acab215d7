/*
 * Checks LogIntegral.evaluate at 2 and 1000, with a looser tolerance for the larger value, and
 * that 1 is rejected.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogIntegralTest {
    @Test
    public void logarithmicIntegral() {
        assertEquals(1.0451637801174927848, LogIntegral.evaluate(2), 1e-14);
        assertEquals(177.60965799015222669, LogIntegral.evaluate(1000), 1e-11);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsArgumentsUpToOne() {
        LogIntegral.evaluate(1);
    }
}
