/*
 * Checks Complex arithmetic against hand results: (1+2i)/(3-4i) = (1+2i)(3+4i)/25 = -0.2+0.4i, and
 * (1+2i)(3+2i) - (1-i) = (-1+8i) - (1-i) = -2+9i.
 */
package numeric.complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

public class ComplexTest {
    @Test
    public void arithmetic() {
        Complex z = new Complex(1, 2);
        assertEquals(new Complex(-0.2, 0.4), z.divide(new Complex(3, -4)));
        assertEquals(new Complex(-2, 9), z.multiply(new Complex(3, 2)).subtract(new Complex(1, -1)));
        assertEquals(5.0, new Complex(3, -4).magnitude().getReal(), 0.0);
        assertEquals(Math.PI / 2, new Complex(0, 2).argument(), 0.0);
        assertTrue(new Complex(1, 1).compareTo(new Complex(0, 1)) > 0);
    }

    @Test
    public void numbersThatAreEqualShareAHash() {
        // 0.1 + 0.2 is 0.30000000000000004 and the imaginary zero is negative, yet the two numbers
        // compare equal and hash alike, so equality tolerates both differences.
        assertEquals(new Complex(0.3, 0.0), new Complex(0.1 + 0.2, -0.0));
        assertTrue(new HashSet<>(Arrays.asList(new Complex(0.1 + 0.2, -0.0))).contains(new Complex(0.3, 0.0)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void zeroHasNoReciprocal() {
        Complex.ZERO.reciprocal();
    }

    @Test(expected = ArithmeticException.class)
    public void toRealOfANonRealNumber() {
        Complex.I.toReal();
    }
}
