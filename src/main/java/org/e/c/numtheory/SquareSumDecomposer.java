/*
 * Factors the Gaussian integer real + imag·i into Gaussian primes. collectRepresentations factors
 * the norm real²+imag² with PrimeFactorizer and proposes candidate Gaussian factors for each
 * rational prime. addRepresentation accepts a candidate only if it divides the running quotient in
 * coefReal/coefImag exactly, and counts it in a sorted map. decompose then divides power by the
 * product of found factors to get the leftover unit.
 */
package org.e.c.numtheory;

import java.math.BigInteger;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.e.c.f.CellFactory;
import org.algebra.core.expression.Gaussian;
import org.e.c.numeric.Cell;
import org.e.c.numeric.Row;
import org.algebra.core.numeric.RowBuilder;

public final class SquareSumDecomposer {
    private static final BigInteger TWO = BigInteger.valueOf(2L);
    /**
     * Parallel arrays of the norm's distinct primes and their exponents, in ascending order.
     */
    private BigInteger[] primeFactors;
    private int[] exponents;
    /**
     * Running quotient; each accepted factor is divided out of it.
     */
    private BigInteger coefReal;
    private BigInteger coefImag;
    private int primeCount;

    /**
     * The row holds the pair (unit, 1) for the leftover unit, when it is not one, followed by one
     * pair (factor, exponent) per distinct factor, in the key order of the TreeMap.
     */
    public static Row decompose(BigInteger real, BigInteger imag, Cell power) {
        // A fresh instance per call, since collectRepresentations overwrites every field.
        SquareSumDecomposer dec = new SquareSumDecomposer();

        SortedMap<Gaussian, Integer> roots = new TreeMap<>();
        dec.collectRepresentations(real, imag, roots);

        // One slot more than distinct factors, for the optional unit pair.
        RowBuilder res = CellFactory.newRow(roots.size() + 1);

        RowBuilder terms = CellFactory.newProduct(roots.size());
        Cell coef;
        for (Map.Entry<Gaussian, Integer> entry : roots.entrySet()) {
            Gaussian g = entry.getKey();
            int exp = entry.getValue();
            // An exponent of one adds the factor itself rather than a power.
            if (exp == 1) {
                terms.add(g);
            } else {
                terms.add(CellFactory.power(g, CellFactory.constant(exp)));
            }
        }
        // the part of the input not covered by the collected factors
        coef = CellFactory.normalize(CellFactory.quotient(power, terms));
        if (!coef.isOne()) {
            res.add(CellFactory.list(new Cell[]{coef, CellFactory.UNIT}));
        }
        for (Map.Entry<Gaussian, Integer> entry : roots.entrySet()) {
            res.add(CellFactory.list(new Cell[]{entry.getKey(), CellFactory.constant(entry.getValue().intValue())}));
        }
        return res;
    }

    private void addRepresentation(BigInteger real, BigInteger imag, SortedMap<Gaussian, Integer> roots) {
        // Only the real part is made nonnegative, so the sign of u from the reduction loop does
        // not change the candidate.
        real = real.abs();
        // Dividing by a+bi multiplies by its conjugate a−bi and divides by the norm. Example: coef
        // 2, candidate 1+i gives abs2=2, real1=2, imag1=−2, so the quotient becomes 1−i.
        BigInteger abs2 = real.multiply(real).add(imag.multiply(imag));
        BigInteger real1 = this.coefReal.multiply(real).add(this.coefImag.multiply(imag));
        BigInteger imag1 = this.coefImag.multiply(real).subtract(this.coefReal.multiply(imag));
        // only a factor that divides the remaining value is recorded
        if ((real1.mod(abs2).signum() != 0) || (imag1.mod(abs2).signum() != 0)) {
            return;
        }
        this.coefReal = real1.divide(abs2);
        this.coefImag = imag1.divide(abs2);
        BigInteger tmp;
        if (real.signum() < 0) {
            real = real.negate();
            if (imag.signum() > 0) {
                tmp = imag;
                imag = real;
                real = tmp;
            } else {
                imag = imag.negate();
            }
        } else if (imag.signum() < 0) {
            imag = imag.negate();
            tmp = imag;
            imag = real;
            real = tmp;
        }
        Gaussian root = Gaussian.of(CellFactory.bigIntegerConstant(real), CellFactory.bigIntegerConstant(imag));
        Integer exp = roots.get(root);
        roots.put(root, exp == null ? Integer.valueOf(1) : Integer.valueOf(exp.intValue() + 1));
    }

    void collectRepresentations(BigInteger real, BigInteger imag, SortedMap<Gaussian, Integer> repr) {
        this.coefReal = real;
        this.coefImag = imag;
        BigInteger n = this.coefReal.multiply(this.coefReal).add(this.coefImag.multiply(this.coefImag));
        this.primeCount = 0;
        if (n.signum() == 0) {
            return;
        }
        // The norm is nonnegative, so this catches exactly the units, which have norm one.
        if (n.compareTo(BigInteger.ONE) <= 0) {
            return;
        }
        SortedMap<BigInteger, Integer> factors = new TreeMap<>();
        PrimeFactorizer.factorInto(n, factors);
        this.primeCount = factors.size();
        this.primeFactors = new BigInteger[this.primeCount];
        this.exponents = new int[this.primeCount];
        int i = 0;
        for (Map.Entry<BigInteger, Integer> entry : factors.entrySet()) {
            this.primeFactors[i] = entry.getKey();
            this.exponents[i] = entry.getValue().intValue();
            i++;
        }
        for (i = 0; i < this.primeCount; i++) {
            BigInteger p = this.primeFactors[i];
            // Both candidates normalize to the key 1+i, and each exact division uses up one factor
            // 2 of the norm.
            if (p.equals(TWO)) {
                for (int k = 0; k < this.exponents[i]; k++) {
                    addRepresentation(BigInteger.ONE, BigInteger.ONE, repr);
                    addRepresentation(BigInteger.ONE, BigInteger.ONE.negate(), repr);
                }
            } else if (!p.testBit(1)) {
                // p = 1 (mod 4): find a square root of -1 mod p, then reduce it to p = u^2 + v^2
                BigInteger u;
                BigInteger v;
                BigInteger pm1 = p.subtract(BigInteger.ONE);
                BigInteger i0 = BigInteger.ONE;
                // Any u other than ±1 has u² = i0^((p−1)/2) = ±1, and u² = 1 would force u = ±1,
                // so u² ≡ −1 mod p.
                do {
                    i0 = i0.add(BigInteger.ONE);
                    u = i0.modPow(pm1.shiftRight(2), p);
                } while ((u.equals(BigInteger.ONE)) ||
                        (u.equals(pm1)));
                i0 = BigInteger.ONE;
                v = i0;
                while (true) {
                    // m is the multiple in u^2 + v^2 = m*p. Keeping residues within m/2 makes the next m
                    // at most m/2, so the loop ends at 1. For p=13 and u=8, m=5, then (-3,2) gives
                    // 13 = 9 + 4.
                    BigInteger m = u.multiply(u).add(v.multiply(v)).divide(p);
                    if (m.equals(BigInteger.ONE)) {
                        break;
                    }
                    // Residues are centered in (−m/2, m/2].
                    BigInteger uResidue = u.mod(m);
                    BigInteger vResidue = v.mod(m);
                    if (uResidue.compareTo(m.shiftRight(1)) > 0) {
                        uResidue = uResidue.subtract(m);
                    }
                    if (vResidue.compareTo(m.shiftRight(1)) > 0) {
                        vResidue = vResidue.subtract(m);
                    }
                    // The divisions are exact because the residues match u and v mod m.
                    BigInteger nextU = u.multiply(uResidue).add(v.multiply(vResidue)).divide(m);
                    v = u.multiply(vResidue).subtract(v.multiply(uResidue)).divide(m);
                    u = nextU;
                }
                if (u.abs().compareTo(v.abs()) < 0) {
                    BigInteger tmp = u;
                    u = v;
                    v = tmp;
                }
                // Tries u+vi and its conjugate once per power of p; exact division decides which
                // one is kept.
                for (int k = 0; k < this.exponents[i]; k++) {
                    addRepresentation(u, v, repr);
                    addRepresentation(u, v.negate(), repr);
                }
            } else {
                // A prime 3 mod 4 stays prime among Gaussian integers and divides the norm to an
                // even power, so only half of these tries divide exactly.
                for (int k = 0; k < this.exponents[i]; k++) {
                    addRepresentation(this.primeFactors[i], BigInteger.ZERO, repr);
                }
            }
        }
    }
}
