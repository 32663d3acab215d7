/*
 * Immutable BigInteger Gaussian integer: multiply, divide and pow return new values, and divide
 * and pow give null instead of throwing when no exact Gaussian result exists.
 */
package org.algebra.core.expression;

import java.math.BigInteger;

import org.e.c.numeric.Cell;

/**
 * A Gaussian integer re + i*im. Ordered by real part, then imaginary part.
 */
public class Gaussian implements Cell, Comparable<Gaussian> {
    private final BigInteger re;
    private final BigInteger im;

    public Gaussian(BigInteger re, BigInteger im) {
        this.re = re;
        this.im = im;
    }

    /**
     * @return re + i*im, for Gaussian integers re and im
     */
    public static Gaussian of(Cell re, Cell im) {
        Gaussian real = (Gaussian) re;
        Gaussian imag = (Gaussian) im;
        // Both arguments are cast to Gaussian, which throws ClassCastException otherwise; (a+bi) +
        // i(c+di) = (a-d) + (b+c)i, so re 1 and im 2 give 1+2i.
        return new Gaussian(real.re.subtract(imag.im), real.im.add(imag.re));
    }

    public Gaussian multiply(Gaussian g) {
        return new Gaussian(re.multiply(g.re).subtract(im.multiply(g.im)),
                re.multiply(g.im).add(im.multiply(g.re)));
    }

    /**
     * @return the exact quotient, or null when g does not divide this number
     */
    public Gaussian divide(Gaussian g) {
        BigInteger norm = g.re.multiply(g.re).add(g.im.multiply(g.im));
        BigInteger real = re.multiply(g.re).add(im.multiply(g.im));
        BigInteger imag = im.multiply(g.re).subtract(re.multiply(g.im));
        // Multiplies by the conjugate and divides by the norm; the zero-norm test comes first
        // because mod throws on a zero modulus. Example (3+i)/(1+i): norm 2, real 4, imag -2,
        // giving 2-i.
        if (norm.signum() == 0 || real.mod(norm).signum() != 0 || imag.mod(norm).signum() != 0) {
            return null;
        }
        return new Gaussian(real.divide(norm), imag.divide(norm));
    }

    /**
     * @return this number to a non-negative integer power, or null for another exponent
     */
    public Gaussian pow(Gaussian exponent) {
        if (exponent.im.signum() != 0 || exponent.re.signum() < 0) {
            return null;
        }
        Gaussian power = new Gaussian(BigInteger.ONE, BigInteger.ZERO);
        // intValueExact throws ArithmeticException for an exponent beyond int; exponent 0 leaves
        // 1, otherwise the loop does k multiplications.
        for (int k = exponent.re.intValueExact(); k > 0; k--) {
            power = power.multiply(this);
        }
        return power;
    }

    @Override
    public boolean isOne() {
        return re.equals(BigInteger.ONE) && im.signum() == 0;
    }

    @Override
    public int compareTo(Gaussian g) {
        int c = re.compareTo(g.re);
        return c != 0 ? c : im.compareTo(g.im);
    }

    @Override
    public String toString() {
        if (im.signum() == 0) {
            return re.toString();
        }
        String imag = im.abs().equals(BigInteger.ONE) ? "I" : im.abs() + "*I";
        String sign = im.signum() < 0 ? "-" : re.signum() == 0 ? "" : "+";
        // Examples: (3,2) gives 3+2*I, (3,-1) gives 3-I, (0,-1) gives -I, and (0,1) gives I.
        return (re.signum() == 0 ? "" : re.toString()) + sign + imag;
    }
}
