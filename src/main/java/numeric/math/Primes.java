package numeric.math;

import java.util.Iterator;

import numeric.lib.core.Numeric;

import com.my.www.calculator.Strings;

/** Finds prime numbers and caches them in a table of small (int) primes and a table of large
 * (long) primes. */
public final class Primes extends Numeric {
	static int lastSmallPrime;
	static long lastLargePrime;
	private static final String SIEVE_START_MESSAGE = Strings.get("");
	private static final String PROGRESS_FORMAT = Strings.get("");
	private static final String OVERFLOW_FORMAT = Strings.get("");
	/** Table of the first primes, filled completely on first construction. */
	static final int[] smallPrimes = new int[4800];
	/** Table of primes beyond the small table, filled on demand. */
	static final long[] largePrimes = new long[569000];
	private static final double LN_2 = Math.log(2.0);

	// Population counts of the tables.
	static int smallCount = 0;
	static int largeCount = 0;

	public Primes() {
		if (Primes.smallCount <= 0) {
			this.initialize();
		}
	}

	/** @return 1 for a known small prime, -1 for a number with a small factor (or 1), 0 otherwise. */
	private int smallFactorStatus(final long n) {
		int status = 0;
		if (n == 2 || n == 3 || n == 5 || n == 7
				|| n == 11 || n == 13 || n == 17 || n == 19
				|| n == 23 || n == 29) {
			status = 1;
		} else if (!(n == 1
				|| (n & 1) == 0 || (n % 3) == 0 || (n % 5) == 0
				|| (n % 7) == 0 || (n % 11) == 0 || (n % 13) == 0
				|| (n % 17) == 0 || (n % 19) == 0
				|| (n % 23) == 0 || (n % 29) == 0)) {
			status = 0;
		} else {
			status = -1; // Factored
		}
		return status;
	}

	private boolean isPrimeSmall(final int n) {
		int limit = (int) Math.sqrt(n) + 1;
		int prime = Primes.smallPrimes[9];
		boolean isPrime = true;
		int index = 10;
		while (isPrime && prime <= limit && index < Primes.smallCount) {
			isPrime = (n % prime) != 0;
			prime = Primes.smallPrimes[index];
			++index;
		}
		if (isPrime && n > Primes.lastSmallPrime) {
			addSmallPrime(n);
		}
		return isPrime;
	}

	private void initialize() {
		addSmallPrime(2);
		addSmallPrime(3);
		addSmallPrime(5);
		addSmallPrime(7);
		addSmallPrime(11);
		addSmallPrime(13);
		addSmallPrime(17);
		addSmallPrime(19);
		addSmallPrime(23);
		addSmallPrime(29);
		int p = Primes.smallPrimes[Primes.smallCount - 1];
		while (Primes.smallCount < Primes.smallPrimes.length) {
			p = nextPrime(p);
		}
	}

	private void addSmallPrime(final int aPrime) {
		if (Primes.smallCount < Primes.smallPrimes.length) {
			Primes.smallPrimes[Primes.smallCount++] = aPrime;
			Primes.lastSmallPrime = aPrime;
			if (Primes.smallCount == Primes.smallPrimes.length) {
				final long prime = aPrime;
				final long square = prime * prime;
				// The full table must reach past the square root of the largest int.
				if (square <= Integer.MAX_VALUE) {
					final String warning = String.format(
							OVERFLOW_FORMAT, Primes.smallCount,
							Primes.lastSmallPrime, square, Integer.MAX_VALUE);
					logger.error(warning);
					throw new IllegalArgumentException(warning);
				}
				final String message = String.format(
						PROGRESS_FORMAT, Primes.smallCount,
						Primes.lastSmallPrime, square, Integer.MAX_VALUE);
				logger.info(message);
				addLargePrime(prime);
			}
		}
	}

	private boolean isPrimeLarge(final long n) {
		long limit = (long) Math.sqrt(n) + 1L;
		long prime = Primes.smallPrimes[9];
		boolean isPrime = true;
		int index = 10;
		while (isPrime && prime <= limit && index < Primes.smallCount) {
			isPrime = (n % prime) != 0;
			prime = Primes.smallPrimes[index];
			++index;
		}
		index = 0;
		while (isPrime && prime <= limit && index < Primes.largeCount) {
			isPrime = (n % prime) != 0;
			prime = Primes.largePrimes[index];
			++index;
		}
		if (isPrime && limit > Primes.lastLargePrime) {
			// Complete the trial division up to the square root of candidate.
			logger.debug(String.format(
					Strings.get("") + n));
			while (isPrime && prime < limit) {
				isPrime = (n % prime) != 0;
				prime += 2;
			}
		}

		return isPrime;
	}

	private void initializeLarge() {
		long p = Primes.smallPrimes[Primes.smallCount - 1];
		while (Primes.largeCount < Primes.largePrimes.length) {
			p = nextPrime(p);
		}
	}

	private void addLargePrime(long p) {
		if (Primes.largeCount < Primes.largePrimes.length) {
			Primes.largePrimes[Primes.largeCount++] = p;
			Primes.lastLargePrime = p;
			if (Primes.largeCount == Primes.largePrimes.length) {
				final long square = p * p;
				// 70368744177664 is 2^46.
				if (square <= 70368744177664L) {
					final String warning = String.format(
							OVERFLOW_FORMAT, Primes.largeCount,
							Primes.lastLargePrime, square, 70368744177664L);
					logger.error(warning);
					throw new IllegalArgumentException(warning);
				}
				final String message = String.format(
						PROGRESS_FORMAT, Primes.largeCount,
						Primes.lastLargePrime, square, 70368744177664L);
				logger.info(message);
			}
		}
	}

	/** Returns the smallest prime greater than the given number.
	 * @param base
	 *          a number greater than one.
	 * @return the next prime.
	 * @see #nextPrime(long) */

	public int nextPrime(int base) {
		if (base <= 1) {
			throw new IllegalArgumentException(Strings.get("") + base);
		}
		int low = 0;
		int high = Primes.smallCount - 1;
		if (base == 2) {
			return 3;
		}
		// Ensure the candidate is odd.
		int odd;
		if ((base & 1) == 0) {
			odd = base - 1;
		} else {
			odd = base;
		}
		if (odd < Primes.smallPrimes[high]) {
			int m;
			int t;
			do {
				m = (low + high) >>> 1;
				t = Primes.smallPrimes[m];
				if (t <= odd) {
					low = m;
				} else {
					high = m;
				}
			} while (high - low > 1);
			return Primes.smallPrimes[t <= base ? m + 1 : m];
		}
		// Tests every odd candidate above the table for primality.
		boolean prime = false;
		base = odd + 2;
		while (!prime) {
			prime = isPrime(base);
			if (!prime)
				base = base + 2;
		}
		return base;
	}

	/** Returns the smallest prime greater than the given number.
	 * @param base
	 *          a number greater than one.
	 * @return the next prime.
	 * @see #nextPrime(int) */

	public long nextPrime(long base) {
		if (base < lastSmallPrime) {
			return this.nextPrime((int) base);
		}
		int low = 0;
		int high = Primes.largeCount - 1;
		if (base < Primes.largePrimes[high]) {
			int m;
			long t;
			do {
				m = (low + high) >>> 1;
				t = largePrimes[m];
				if (t <= base) {
					low = m;
				} else {
					high = m;
				}
			} while (high - low > 1);
			return Primes.largePrimes[t <= base ? m + 1 : m];
		}
		if ((base & 1) == 0)
			base--;
		final long start = base;
		do {
			base += 2;
		} while (!isPrime(base));
		if (lastLargePrime == start) {
			addLargePrime(base);
		}
		return base;
	}

	public Iterator<Long> primeIterator() {
		this.initializeLarge();
		// The iterator stops below a quarter of the largest known prime.
		final long factorLimit = this.largestPrime() >> 2;
		return new PrimeIterator(factorLimit);
	}

	public int count() {
		// The last small prime also starts the large table.
		return Primes.smallCount + Primes.largeCount - 1;
	}

	public boolean isPrime(int n) {
		boolean prime;
		if (n < 0) {
			prime = isPrime(-n);
		} else {
			final int status = this.smallFactorStatus(n);
			if (status == -1) {
				prime = false;
				// Not a prime, but factored.
			} else if (status == 0) {
				prime = this.isPrimeSmall(n);
			} else { // status == 1, known prime
				prime = true;
			}
		}
		return prime;
	}

	public boolean isPrime(final long n) {
		if (n < 0L) {
			return isPrime(-n);
		} // Values in int range use the int test.
		else if (n <= Integer.MAX_VALUE) {
			return isPrime((int) n);
		} // Initialize or add large primes.
		else if (Primes.largeCount <= 1) {
			this.initializeLarge();
		}
		boolean prime;
		final int status = this.smallFactorStatus(n);
		if (status == -1) {
			prime = false;
		} else if (status == 0) {
			prime = this.isPrimeLarge(n);
		} else { // status == 1, known prime, trivial result
			prime = true;
		}
		return prime;
	}

	public long largestPrime() {
		return Primes.lastLargePrime > Primes.lastSmallPrime
				? Primes.lastLargePrime : Primes.lastSmallPrime;
	}

	/** Iterates over the primes, first from the small table, then from the large table, then by
	 * computing further primes, while they are below the limit. */
	private final class PrimeIterator implements Iterator {
		// Position in the current table.
		private int index;
		// Whether the small table is still being read.
		private boolean usingSmallTable;
		private long current;
		private long upcoming;
		private final long limit;

		PrimeIterator(long max) {
			this.index = 0;
			this.usingSmallTable = true;
			this.current = Primes.smallPrimes[0];
			this.upcoming = Primes.smallPrimes[1];
			if (max > 70368744177664L) {
				throw new IllegalArgumentException(Strings.get("") + max);
			}
			this.limit = max;
		}

		// Returns the next prime, taken from the tables or computed.
		public Long advance() {
			if (this.usingSmallTable && this.index < Primes.smallCount) {
				this.current = Primes.smallPrimes[this.index++];
			} else if (this.index < Primes.largeCount) {
				this.current = Primes.largePrimes[this.index++];
			} else {
				this.current = this.upcoming;
				this.upcoming = Primes.this.nextPrime(this.current);
			}
			return this.current;
		}

		@Override
		// Answers whether the upcoming prime is below the limit.
		public boolean hasNext() {
			int next = this.index;
			long candidate;
			// The last small prime is read from the large table, which it starts.
			if (next < Primes.smallCount - 1 && this.usingSmallTable) {
				candidate = Primes.smallPrimes[next];
			} else {
				if (this.usingSmallTable) {
					this.usingSmallTable = false;
					next = this.index = 0;
				}
				candidate = next < Primes.largeCount
						? Primes.largePrimes[next]
						: Primes.this.nextPrime(this.current);
			}
			this.upcoming = candidate;
			return this.upcoming < this.limit;
		}

		@Override
		public Object next() {
			return this.advance();
		}

		/* Removing is not supported and does nothing.
		 * @see java.util.Iterator#remove() */
		@Override
		public void remove() {}
	}
}
