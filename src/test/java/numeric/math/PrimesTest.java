/*
 * Tests Primes, whose tables and counters are static and shared by every instance. Each test
 * clears the counters and builds a fresh instance first, so one test's growth of the tables cannot
 * answer another test's queries. The cases cross the int range: 2147483647 is Integer.MAX_VALUE,
 * and 2147483659 exceeds it.
 */
package numeric.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Iterator;
import org.junit.Before;
import org.junit.Test;

public class PrimesTest {
    private Primes primes;

    @Before
    public void emptyTables() {
        Primes.smallCount = 0;
        Primes.largeCount = 0;
        Primes.lastSmallPrime = 0;
        Primes.lastLargePrime = 0;
        primes = new Primes();
    }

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
    public void largeTableKeepsNoGaps() {
        // The queries run high, then lower, then just past 46447. This checks that growing the
        // table leaves no missing primes below its top.
        assertEquals(4800, primes.count());
        assertEquals(200003, primes.nextPrime(200000L));
        assertEquals(60013, primes.nextPrime(60000L));
        assertEquals(46451, primes.nextPrime(46447L));
        assertTrue(primes.isPrime(2147483659L));
        assertEquals(65519, primes.nextPrime(65500L));
        // 60013 * 65521
        assertFalse(primes.isPrime(3932111773L));
        // 46451 * 46457, a factor that is the large table's last prime
        assertFalse(primes.isPrime(2157974107L));
    }

    @Test
    public void iteratorGivesEveryPrimePastTheSmallTable() {
        primes.nextPrime(200000L);
        Iterator<Long> iterator = primes.primeIterator();
        long prime = 1;
        // Starting from 1, the first expected prime is nextProbablePrime(1) = 2. The loop stops
        // after it reads the first prime at or above 50000.
        while (prime < 50000) {
            assertTrue(iterator.hasNext());
            long next = iterator.next();
            assertEquals(BigInteger.valueOf(prime).nextProbablePrime().longValue(), next);
            prime = next;
        }
    }
}
