package numeric.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Iterator;
import org.junit.Test;

public class PrimesTest {
    private final Primes primes = new Primes();

    @Test
    public void isPrime() {
        assertTrue(primes.isPrime(46447));
        assertFalse(primes.isPrime(46449));
        assertTrue(primes.isPrime(-7));
        assertTrue(primes.isPrime(2147483647));
        assertTrue(primes.isPrime(1000000007L));
        // 50021 * 50023
        assertFalse(primes.isPrime(2502200483L));
    }

    @Test
    public void nextPrime() {
        assertEquals(17, primes.nextPrime(14));
        assertEquals(46447, primes.nextPrime(46441));
        assertEquals(10000000019L, primes.nextPrime(10000000000L));
    }

    @Test
    public void iteratorGivesEveryPrimePastTheSmallTable() {
        Iterator<Long> iterator = primes.primeIterator();
        long prime = 1;
        while (prime < 50000) {
            assertTrue(iterator.hasNext());
            long next = iterator.next();
            assertEquals(BigInteger.valueOf(prime).nextProbablePrime().longValue(), next);
            prime = next;
        }
    }
}
