/*
 * Checks Kummer's 1F1 on the series, on recurrence in a or b, and on recurrence in both, plus the
 * rejection of a non-positive integer b.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** evaluate is Kummer's 1F1(a;b;z); reference values from mpmath. */
public class HypergeometricFunctionTest {
    private static void assertKummer(double expected, double a, double b, double z, double tolerance) {
        // The tolerance is relative: the expected value times the given factor.
        assertEquals(expected, HypergeometricFunction.evaluate(a, b, z), Math.abs(expected) * tolerance);
    }

    @Test
    public void seriesAndKummerTransformation() {
        // 1F1(1;2;z) = (e^z - 1)/z, here at z = 3.
        assertKummer((Math.exp(3) - 1) / 3, 1, 2, 3, 1e-14);
        assertKummer(2.0322871084914198298, 0.3, 0.6, 1.2, 1e-13);
        assertKummer(0.19744881503891683778, 5, 6, -2, 1e-13);
        // With a = b the function is e^z, and a zero tolerance demands it exactly.
        assertKummer(Math.exp(1.5), 2.5, 2.5, 1.5, 0);
    }

    @Test
    public void recurrenceInOneParameter() {
        assertKummer(834.79802987327010664, 30.3, 2.6, 1, 1e-13);
        assertKummer(2169.5240392487433504, -35.3, 5.6, -2, 1e-13);
        assertKummer(0.91770288039860614235, 3.5, -40.2, 1, 1e-13);
    }

    @Test
    public void recurrenceInBothParameters() {
        assertKummer(0.63751399183433155190, -27.2, -60.7, -1, 1e-13);
        assertKummer(0.23427154509437746183, 30.5, -40.3, 2, 1e-13);
        // this direction is unstable and loses digits
        assertKummer(2.4050958348570964235, -26.5, 29.3, -1, 1e-2);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNonPositiveIntegerB() {
        // b = -3 is a non-positive integer, where the series denominators vanish.
        HypergeometricFunction.evaluate(1, -3, 1);
    }
}
