/*
 * Checks that ContinuedFraction puts partial numerators and denominators in their places by
 * evaluating sqrt(2), whose convergents run 1, 3/2, 7/5, 17/12.
 */
package numeric.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinuedFractionTest {
    @Test
    public void numeratorsAndDenominatorsTakeTheirOwnPlaces() {
        // sqrt(2) = 1 + 1/(2 + 1/(2 + ...))
        ContinuedFraction sqrtTwo = new ContinuedFraction() {
            @Override
            protected double constantTerm(double d) {
                return 1;
            }

            @Override
            protected double partialNumerator(int number, double constant) {
                return 1;
            }

            // With the two hooks swapped the fraction would be 1 + 2/(1 + 2/...) = 2, so a mix-up
            // fails the assertion.
            @Override
            protected double partialDenominator(int number, double constant) {
                return 2;
            }
        };
        assertEquals(Math.sqrt(2), sqrtTwo.evaluate(0, 1e-15, 100), 1e-15);
    }
}
