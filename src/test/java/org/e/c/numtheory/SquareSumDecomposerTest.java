/*
 * Checks Gaussian-integer factorization against products worked by hand, with the unit row written
 * first unless the unit is 1.
 */
package org.e.c.numtheory;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import org.algebra.core.expression.Gaussian;
import org.e.c.f.CellFactory;
import org.junit.Test;

/** The rows are {unit, 1} (when the unit is not 1) and {prime, exponent}, primes in the first quadrant. */
public class SquareSumDecomposerTest {
    private static String factor(long re, long im) {
        return SquareSumDecomposer.decompose(BigInteger.valueOf(re), BigInteger.valueOf(im),
                Gaussian.of(CellFactory.integer(re), CellFactory.integer(im))).toString();
    }

    @Test
    public void gaussianFactorization() {
        // Worked: -I(1+2I)(2+I) = -I*5I = 5; -I(1+I)^2*3 = -I*2I*3 = 6; -I(2+I)^2*3 = -I(9+12I) =
        // 12-9I. 7 and 1000000007 leave 3 on division by 4, so they stay prime.
        assertEquals("{{-I, 1}, {1+2*I, 1}, {2+I, 1}}", factor(5, 0));
        assertEquals("{{-I, 1}, {1+I, 2}, {3, 1}}", factor(6, 0));
        assertEquals("{{-I, 1}, {2+I, 2}, {3, 1}}", factor(12, -9));
        assertEquals("{{-1, 1}, {7, 1}, {1000000007, 1}}", factor(-7000000049L, 0));
    }

    @Test
    public void unitOneIsLeftOut() {
        // (2+I)^2 = 3+4I needs unit 1, so no unit row appears.
        assertEquals("{{2+I, 2}}", factor(3, 4));
        assertEquals("{}", factor(1, 0));
    }
}
