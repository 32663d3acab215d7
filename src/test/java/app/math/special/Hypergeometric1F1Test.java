/*
 * Checks hypergeometric1F1 against the cosh and sin(z)/z identities, and its rejection of a
 * non-positive integer a.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** hypergeometric1F1 is 0F1(;a;z): 0F1(;1/2;z^2/4) = cosh z, 0F1(;3/2;-z^2/4) = sin(z)/z. */
public class Hypergeometric1F1Test {
    @Test
    public void limitSeries() {
        // z^2/4 = 4 means z = 4, so the value is cosh 4.
        assertEquals(Math.cosh(4), Hypergeometric1F1.hypergeometric1F1(0.5, 4), 1e-13);
        assertEquals(Math.sin(4) / 4, Hypergeometric1F1.hypergeometric1F1(1.5, -4), 1e-14);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNonPositiveIntegerA() {
        Hypergeometric1F1.hypergeometric1F1(-2, 1);
    }
}
