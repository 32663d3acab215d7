/*
 * Factors a positive integer into primes and accumulates each prime's exponent in a sorted map the
 * caller supplies. factorInto strips small primes by trial division. split then breaks the
 * remaining cofactor recursively with rho until every piece is probably prime.
 */
package org.e.c.numtheory;

import java.math.BigInteger;
import java.util.SortedMap;

/**
 * Factors integers into primes.
 */
final class PrimeFactorizer {
    private static final BigInteger TWO = BigInteger.valueOf(2L);

    private PrimeFactorizer() {
    }

    /**
     * Puts the prime factors of n &gt; 0 with their exponents into factors: the small ones by trial
     * division, the others by Pollard's rho method.
     */
    static void factorInto(BigInteger n, SortedMap<BigInteger, Integer> factors) {
        // The bound d*d <= n uses the shrinking n: for 12, dividing by 2 twice leaves 3, then 9 >
        // 3 ends the loop and split records 3.
        for (BigInteger d = TWO; d.intValue() < 1000 && d.multiply(d).compareTo(n) <= 0;
                d = d.nextProbablePrime()) {
            while (n.mod(d).signum() == 0) {
                n = n.divide(d);
                // merge adds to a count already present rather than replacing it.
                factors.merge(d, 1, Integer::sum);
            }
        }
        split(n, factors);
    }

    private static void split(BigInteger n, SortedMap<BigInteger, Integer> factors) {
        if (n.equals(BigInteger.ONE)) {
            return;
        }
        if (n.isProbablePrime(64)) {
            factors.merge(n, 1, Integer::sum);
            return;
        }
        BigInteger d = n;
        // rho returns n itself when x and y meet, since gcd(0, n) = n, so the constant c is raised
        // until a proper divisor appears.
        for (BigInteger c = BigInteger.ONE; d.equals(n); c = c.add(BigInteger.ONE)) {
            d = rho(n, c);
        }
        split(d, factors);
        split(n.divide(d), factors);
    }

    /**
     * @return a divisor of the composite n found with x -&gt; x*x + c (Floyd's cycle), or n
     */
    private static BigInteger rho(BigInteger n, BigInteger c) {
        BigInteger x = TWO;
        BigInteger y = TWO;
        BigInteger d = BigInteger.ONE;
        while (d.equals(BigInteger.ONE)) {
            x = x.multiply(x).add(c).mod(n);
            y = y.multiply(y).add(c).mod(n);
            y = y.multiply(y).add(c).mod(n);
            d = x.subtract(y).abs().gcd(n);
        }
        return d;
    }
}
