/*
 * Checks evaluate, the sine integral, at 1 and 10 for the Chebyshev series and at -20 and 16 for
 * the auxiliary functions, each to within 1e-15.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** evaluate is the sine integral Si. */
public class FresnelApproximationTest {
    @Test
    public void sineIntegralByChebyshevSeries() {
        assertEquals(0.94608307036718301494, FresnelApproximation.evaluate(1), 1e-15);
        assertEquals(1.6583475942188740493, FresnelApproximation.evaluate(10), 1e-15);
    }

    @Test
    public void sineIntegralByAuxiliaryFunctions() {
        assertEquals(-1.5482417010434398402, FresnelApproximation.evaluate(-20), 1e-15);
        assertEquals(1.6313022682700328861, FresnelApproximation.evaluate(16), 1e-15);
    }
}
