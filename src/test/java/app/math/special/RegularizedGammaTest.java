/*
 * Checks regularized and lower incomplete gamma against closed forms, and the rejection of a = 0.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** P(n, x) = 1 - exp(-x) sum_{k<n} x^k/k!, P(1/2, x) = erf(sqrt x). */
public class RegularizedGammaTest {
    @Test
    public void regularizedGammaPIsTheLowerRatio() {
        // P(2, 1) = 1 - e^-1 (1 + 1) = 1 - 2/e ≈ 0.26424.
        assertEquals(0.26424111765711535681, RegularizedGamma.regularizedGammaP(2, 1), 1e-14);
        // P(1/2, 2) = erf(sqrt 2).
        assertEquals(0.95449973610364158560, RegularizedGamma.regularizedGammaP(0.5, 2), 1e-14);
        // x > a >= 1: continued fraction
        assertEquals(0.97036383611947822324, RegularizedGamma.regularizedGammaP(3, 7), 1e-14);
    }

    @Test
    public void lowerIncompleteGamma() {
        // Equals Gamma(3) P(3, 7) = 2 × 0.970364 ≈ 1.940728.
        assertEquals(1.9407276722389564465, RegularizedGamma.lowerIncompleteGamma(3, 7), 1e-13);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNonPositiveA() {
        RegularizedGamma.regularizedGammaP(0, 1);
    }
}
