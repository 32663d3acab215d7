/*
 * Checks complexPower and powerOfReal against reference values and exact special cases.
 */
package app.math.special;

import static org.junit.Assert.assertEquals;

import numeric.complex.Complex;
import numeric.lib.core.ComplexNumber;
import org.junit.Test;

public class ComplexPowerTest {
    @Test
    public void complexPowers() {
        ComplexNumber p = ComplexPower.complexPower(new Complex(1, 2), new Complex(0.5, -1));
        assertEquals(4.3825650598633590102, p.getReal(), 1e-14);
        assertEquals(-1.1243974773611549462, p.getImaginary(), 1e-14);
        p = ComplexPower.powerOfReal(2, Complex.I);
        // 2^i = e^(i ln 2), so the parts are cos(ln 2) and sin(ln 2).
        assertEquals(Math.cos(Math.log(2)), p.getReal(), 1e-15);
        assertEquals(Math.sin(Math.log(2)), p.getImaginary(), 1e-15);
    }

    @Test
    public void specialExponents() {
        // 0^0 must come out as one.
        assertEquals(Complex.ONE, ComplexPower.complexPower(Complex.ZERO, Complex.ZERO));
        // (1+2i)^-1 = (1-2i)/5 = 0.2-0.4i, compared through Complex.equals rather than a
        // tolerance.
        assertEquals(new Complex(0.2, -0.4), ComplexPower.complexPower(new Complex(1, 2), Complex.MINUS_ONE));
    }
}
