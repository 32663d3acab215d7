/*
 * Drives ExpressionEvaluator end to end and reads each NumberValue's sign, which the assertions
 * show is 0 for a result, 1 for malformed input and 2 for a cancelled run. valueOf insists on 0
 * before it reads the real part.
 */
package com.my.www.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ExpressionEvaluatorTest {

    private static double valueOf(String input) {
        NumberValue number = new ExpressionEvaluator(input).evaluate();
        assertEquals(0, number.getSign());
        return number.value.real;
    }

    @Test
    public void computesValuesFromInput() {
        assertEquals(14, valueOf("2+3*4"), 0);
        assertEquals(12, valueOf("(1+2)*4"), 0);
        assertEquals(120, valueOf("5!"), 0);
        // the facade the calculator page calls; a factorial carries its own digits, other values
        // are displayed through BaseConverter's hidden digit table
        assertEquals("120", EvaluationRunner.evaluate("5!")[0]);
    }

    @Test
    public void appliesPrecedenceAndAssociativity() {
        // Worked values: 2-3-4 groups left, so (2-3)-4 = -5. 2^3^2 groups right, so 2^9 = 512
        // rather than 8^2 = 64. -2^2 negates after the power, so -(4) = -4. (1+2)(3+4) multiplies
        // the adjacent groups, 3*7 = 21.
        assertEquals(-5, valueOf("2-3-4"), 0);
        assertEquals(2, valueOf("8/2/2"), 0);
        assertEquals(512, valueOf("2^3^2"), 1e-9);
        assertEquals(-4, valueOf("-2^2"), 1e-9);
        assertEquals(21, valueOf("(1+2)(3+4)"), 0);
    }

    @Test
    public void rejectsMalformedInput() {
        assertEquals(1, new ExpressionEvaluator("(1+2").evaluate().getSign());
        assertEquals(1, new ExpressionEvaluator("2.5!").evaluate().getSign());
        assertEquals(1, new ExpressionEvaluator("2+").evaluate().getSign());
    }

    @Test
    public void evaluatingARangeAgainKeepsItsErrors() {
        ExpressionEvaluator evaluator = new ExpressionEvaluator("1+2.5!");
        assertEquals(1, evaluator.evaluate().getSign());
        // the second pass reads what the first one memoized
        assertEquals(1, evaluator.evaluateRange(0, 5, new Complex(0, Double.NaN)).getSign());
    }

    @Test
    public void cancelStopsARunningEvaluation() throws Exception {
        final ExpressionEvaluator evaluator = new ExpressionEvaluator("100000!");
        final NumberValue[] result = new NumberValue[1];
        // A one-element array carries the result out of the lambda, which can capture only
        // effectively final locals. The daemon flag keeps a stuck evaluation from holding the JVM
        // open.
        Thread thread = new Thread(() -> result[0] = evaluator.evaluate());
        thread.setDaemon(true);
        thread.start();
        // evaluate() sets running on entry, so cancel until the thread gives up
        for (int i = 0; i < 200 && thread.isAlive(); i++) {
            // At most 200 rounds of 50 ms, about ten seconds, pass before the isAlive assertion
            // decides.
            evaluator.cancel();
            thread.join(50);
        }
        assertFalse(thread.isAlive());
        assertEquals(2, result[0].getSign());
    }
}
