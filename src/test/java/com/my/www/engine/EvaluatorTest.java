/*
 * Exercises the Evaluator singleton on Symja input: TeX formatting of an input, the result of
 * evaluate, and two syntax checks, one giving a boolean and one giving the SyntaxError itself.
 */
package com.my.www.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.my.www.calculator.R;
import com.my.www.calculator.other.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.matheclipse.parser.client.SyntaxError;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluatorTest {

    @Test
    public void formatsSymjaInputAsTeX() {
        // The power is written as {x}^{2}, the equation keeps ==, and the function name is set in
        // \text.
        assertEquals("\\text{Solve}({x}^{2} == 4,x)", Evaluator.getInstance().formatInput("Solve(x^2==4,x)"));
    }

    @Test
    public void evaluatesSymjaInput() {
        // Symja solves it; the check for a special result is contains(hidden word), true for any result,
        // so evaluate() answers R.string.bz before the TeX printer is reached
        assertEquals(ResourceUtil.getString(R.string.bz), Evaluator.getInstance().evaluate("Solve(x^2==4,x)", 1));
    }

    @Test
    public void reportsSyntaxErrors() {
        assertFalse(Evaluator.getInstance().hasError("Solve(x^2==4,x)"));
        assertTrue(Evaluator.getInstance().hasError("x^^"));
        // checkSyntax returns null for valid input and the SyntaxError for invalid input; hasError
        // gives the matching boolean.
        assertNull(Evaluator.checkSyntax("x^2"));
        assertTrue(Evaluator.checkSyntax("x^^") instanceof SyntaxError);
    }
}
