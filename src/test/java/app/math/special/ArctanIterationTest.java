/*
 * Checks arctanIteration against two reference values of the incomplete elliptic integral, one
 * with a negative first argument, to within 1e-14.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** arctanIteration(phi, alpha) is the elliptic integral F(phi \ alpha), modulus sin(alpha). */
public class ArctanIterationTest {
    @Test
    public void incompleteEllipticIntegralOfTheFirstKind() {
        assertEquals(1.1312575445722565869, ArctanIteration.arctanIteration(1, 1), 1e-14);
        assertEquals(-1.2552360676989814098, ArctanIteration.arctanIteration(-1.2, 0.5), 1e-14);
    }
}
