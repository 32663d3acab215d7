/*
 * maxAbs returns the largest magnitude as a positive value, 7.5 from -7.5, and throws when given
 * no values.
 */
package numeric.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilsTest {
    @Test
    public void maxAbs() {
        assertEquals(7.5, MathUtils.maxAbs(2, -7.5, 3), 0.0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void maxAbsNeedsValues() {
        MathUtils.maxAbs();
    }
}
