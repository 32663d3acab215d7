/*
 * Checks real Gamma and log-Gamma, each branch of complex Gamma, and the integer recurrence
 * against high-precision reference values.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import numeric.complex.Complex;
import numeric.lib.core.ComplexNumber;
import org.junit.Test;

/** Reference values from mpmath. */
public class GammaTest {
    private static void assertComplex(double re, double im, ComplexNumber z) {
        // The tolerance scales with |z|: for -0.00212 + 0.00053i it is about 2.2e-13, so tiny
        // results are still held to ten relative digits.
        assertEquals(re, z.getReal(), Math.hypot(re, im) * 1e-10);
        assertEquals(im, z.getImaginary(), Math.hypot(re, im) * 1e-10);
    }

    @Test
    public void realGammaAndLogGamma() {
        assertEquals(11.631728396567448929, Gamma.gamma(4.5), 1e-13);
        // Gamma(-2.5) is negative, lying between the poles at -3 and -2.
        assertEquals(-0.94530872048294188123, Gamma.gamma(-2.5), 1e-14);
        assertEquals(13.482036786138358593, Gamma.logGamma(10.3), 1e-13);
    }

    @Test
    public void complexGammaOnEachBranch() {
        // negative real part: recurrence through z + 1
        assertComplex(-1.5814778282557300107, -0.054850170827764777407, Gamma.gamma(new Complex(-0.5, 0.5)));
        assertComplex(-0.002122716658240335707, 0.00053467584668065656270, Gamma.gamma(new Complex(-3.3, -2)));
        // recurrence down to the series of 1/Gamma
        assertComplex(0.30993622584074135331, 0.73408427362148133942, Gamma.gamma(new Complex(2.5, 1.5)));
        // duplication and multiplication formulas
        assertComplex(0.047852328112029621300, 0.11646735440110320970, Gamma.gamma(new Complex(1.5, 2.5)));
        assertComplex(0.0011646436848114905640, -0.0033525598880352024374, Gamma.gamma(new Complex(0.3, -4)));
        // 1/Gamma by reflection
        assertComplex(0.79145245526592120158, 0.19015342508552761954, Gamma.complexGamma(new Complex(0.7, 0.2)));
    }

    @Test
    public void integerRecurrenceIsTheFactorial() {
        // Gamma(15) = 14! = 87178291200, required exactly with zero tolerance.
        assertEquals(87178291200.0, Gamma.complexGammaRecurrence(new Complex(15)).getReal(), 0.0);
    }
}
