/*
 * Checks hypergeometric2F1 inside and outside the unit disk against closed forms.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 2F1(1,1;2;z) = -ln(1-z)/z, 2F1(1/2,1;3/2;-z^2) = atan(z)/z. */
public class Hypergeometric2F1Test {
    @Test
    public void gaussSeriesInsideTheUnitDisk() {
        // At z = 0.5, -ln(0.5)/0.5 = 2 ln 2.
        assertEquals(2 * Math.log(2), Hypergeometric2F1.hypergeometric2F1(1, 1, 2, 0.5), 1e-13);
    }

    @Test
    public void transformationOutsideTheUnitDisk() {
        // -z^2 = -4 gives z = 2, so the value is atan(2)/2 with |z| = 4.
        assertEquals(Math.atan(2) / 2, Hypergeometric2F1.hypergeometric2F1(0.5, 1, 1.5, -4), 1e-14);
    }
}
