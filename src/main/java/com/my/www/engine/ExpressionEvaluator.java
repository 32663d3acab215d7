/*
 * Parses and evaluates a calculator expression over complex numbers by recursively splitting index
 * ranges of the text. The constructor precomputes each character's nesting depth, the comma and
 * parenthesis links and the argument counts. evaluate then resets the run state, builds a fresh
 * memo and calls evaluateRange on the whole text. evaluateRange picks the loosest-binding operator
 * at the range's top level, records that choice in the memo and recurses on the pieces, ending at
 * literals, named constants or function calls, which evaluateFunction dispatches through KeyTable.
 * The numeric routines (derivatives, limits, root finding, integration, sums) evaluate the first
 * argument's text range again and again with different values of arg, and each later pass replays
 * the stored parse choices. Long loops poll the volatile running flag that cancel clears, and
 * lastAnswer is static, so every instance shares it.
 */
package com.my.www.engine;

import com.my.www.calculator.Strings;
import java.util.ArrayList;
import java.util.List;

public class ExpressionEvaluator
{
    /**
     * The source text; every index in the arrays below and every range parameter pair (start and
     * rightPar, both inclusive) points into it.
     */
    private String expression;
    /**
     * Nesting level per character: a '(' and its ')' share the level of the text around them and
     * everything between is one deeper. An operator therefore belongs to a range's top level
     * exactly when its depth equals depth[start]; in "2*(3+4)" the '+' has depth 1 while '*' and
     * both parentheses have 0.
     */
    private int[] depth;
    private int[] groupStart;
    /**
     * For each '(' and each comma, the index of the next comma or of the closing ')' of the same
     * group, otherwise -1; following this chain from a '(' visits every argument, each lying
     * strictly between two consecutive links.
     */
    private int[] groupEnd;
    /**
     * KeyTable index of the function call starting at each position, filled lazily by
     * evaluateFunction and -1 until looked up; allocated by allocateMemo, so evaluate must run
     * before any range is evaluated.
     */
    private int[] funcIndex;
    /**
     * Number of commas directly inside the group opened at each '('; an argument list has one
     * argument more than this.
     */
    private int[] argCount;
    /**
     * Count of '(' minus ')' over the whole text; evaluate refuses to run unless it is zero.
     */
    private int openParens;
    /**
     * Characters that, standing just before a '+' or '-', stop isUnarySign from treating that sign
     * as a split point.
     */
    private static final String operators = Strings.get("");
    /**
     * Static, so one value is shared by every evaluator: written by function case 181 and read by
     * case 180 and by the matching name in evaluateRange.
     */
    private static Complex lastAnswer = new Complex();
    /**
     * Abscissas on [-1, 1] for kronrodIntegral: entry 0 is the midpoint and entries 1 to 7 are
     * used as mirrored pairs plus and minus node, which gives fifteen samples per segment.
     */
    private static final double[] KRONROD_NODES = {
            0.0,
            0.20119409399743451,
            0.3941513470775634,
            0.5709721726085388,
            0.7244177313601701,
            0.8482065834104272,
            0.937273392400706,
            0.9879925180204854
    };
    /**
     * Weights matched to KRONROD_NODES by index, with each mirrored pair sharing one weight.
     * Counting every pair twice they add up to about 2, the length of [-1, 1], so a constant
     * integrand of 1 over a segment of half-width h yields 2h.
     */
    private static final double[] KRONROD_WEIGHTS = {
            0.2025782419255613,
            0.19843148532711158,
            0.1861610000155622,
            0.16626920581699392,
            0.13957067792615432,
            0.10715922046717194,
            0.07036604748810812,
            0.03075324199611727
    };
    /**
     * Weights for extrapolate's finite case, applied to samples at start plus or minus step and
     * start plus or minus coefR times step. 2·coefP + 2·coefQ = 1 keeps constants, and coefP +
     * coefQ·coefR² = 0 cancels the quadratic term: with r = √2 + 1, r² = 3 + 2√2 and (1 − √2)(3 +
     * 2√2) = −(1 + √2).
     */
    private static final Complex coefP = new Complex((Math.sqrt(2) + 1) / 4);
    private static final Complex coefQ = new Complex((1 - Math.sqrt(2)) / 4);
    private static final Complex coefR = new Complex(Math.sqrt(2) + 1);
    /**
     * Cleared by cancel, possibly from another thread, hence volatile; evaluateRange and the long
     * loops check it and return status 2 once it is false.
     */
    private volatile boolean running;
    /**
     * Together with divergenceWarned, makes sure the circleAverage spread label and the
     * adaptiveIntegrate depth label are each attached at most once per evaluate call; evaluate
     * resets both.
     */
    private boolean precisionWarned = false;
    private boolean divergenceWarned = false;
    
    
    /**
     * One memo row per start index, holding the parse decisions already made for ranges that begin
     * there.
     */
    private class MemoRow
    {
        List<MemoEntry> entries;
        
        MemoRow()
        {
            entries = new ArrayList<MemoEntry>();
        }
        
        /**
         * Linear search over the row. The argument is compared with entry.start, which callers
         * fill with the range's right end, so the lookup key is really rightPar; returns null when
         * that range has not been parsed yet.
         */
        MemoEntry findEntry(int start)
        {
            int i;
            
            for (i = 0; i < entries.size(); i++)
            {
                MemoEntry entry = entries.get(i);
                
                if (entry.start == start)
                {
                    return entry;
                }
            }
            
            return null;
        }
        
        /**
         * Records where a range was split and by which rule, with a placeholder zero value, since
         * replaying the decision needs only the split index and the type.
         */
        void addIndexEntry(int start, int type, int split)
        {
            entries.add(new MemoEntry(start, type, split, new Complex()));
        }
        
        /**
         * Stores a value that does not depend on arg (a literal or named constant) with split -1,
         * so later calls with any arg return it directly.
         */
        void addValueEntry(int start, int type, Complex value)
        {
            entries.add(new MemoEntry(start, type, -1, value));
        }
    }
    
    
    // type: 0/10 cached value, 1 add, 2 unary plus, 3 subtract, 4 negate, 5 multiply, 6 divide,
    // 7 implicit multiply, 8 power, 9 root, 11 function call, 13 parentheses, 14 factorial
    private class MemoEntry
    {
        /**
         * Holds the right end of the range, not its start; the row index already gives the start.
         */
        int start;
        int type;
        /**
         * Operator index for the binary rules (type 7 splits just before the character it marks),
         * -1 for rules that need none.
         */
        int split;
        Complex value;
        
        MemoEntry(int start, int type, int split, Complex value)
        {
            this.start = start;
            this.type = type;
            this.split = split;
            this.value = value;
        }
    }
    
    
    /**
     * Indexed by range start and rebuilt by allocateMemo on every evaluate call, so entries never
     * outlive one evaluation but are reused by all the repeated evaluations that numeric functions
     * make inside it.
     */
    private MemoRow[] memo;
    
    
    /**
     * Builds depth, groupEnd and argCount in one pass with a stack of open '(' positions;
     * commas[top] keeps the latest link (the '(' itself or its last comma) of the innermost open
     * group, so the next comma or ')' can be chained from it. For "max(2,3)" the '(' at 3 gets
     * groupEnd 5, the comma at 5 gets groupEnd 7, and argCount[3] is 1.
     */
    public ExpressionEvaluator(String expression)
    {
        char c;
        int i;
        int top;
        int[] stack;
        int[] commas;
        
        this.expression = expression;
        
        // Sized one past the text length, so an empty expression still gets arrays; the extra slot
        // is never set by the loop.
        depth = new int[expression.length() + 1];
        groupStart = new int[expression.length() + 1];
        groupEnd = new int[expression.length() + 1];
        argCount = new int[expression.length() + 1];
        openParens = 0;
        
        stack = new int[expression.length() + 1];
        commas = new int[expression.length() + 1];
        depth[0] = 0;
        
        top = -1;
        
        for (i = 0; i < expression.length(); i++)
        {
            groupStart[i] = -1;
            groupEnd[i] = -1;
            argCount[i] = 0;
            c = expression.charAt(i);
            
            if (i > 0)
            {
                // Depth is carried over from the previous character: the step up comes one
                // position after a '(' and the step down at the ')' itself, which is what gives a
                // bracket pair the outer level.
                depth[i] = depth[i - 1];
                
                if (expression.charAt(i - 1) == '(')
                {
                    ++depth[i];
                }
                
                if (c == ')')
                {
                    --depth[i];
                }
            }
            
            if (c == '(')
            {
                stack[++top] = i;
                groupStart[i] = i;
                commas[top] = i;
                ++openParens;
            }
            
            if (c == ',')
            {
                // A comma outside any parentheses is ignored.
                if (top >= 0)
                {
                    groupStart[i] = stack[top];
                    ++argCount[stack[top]];
                    groupEnd[commas[top]] = i;
                    commas[top] = i;
                }
            }
            
            if (c == ')')
            {
                // An unmatched ')' pops nothing but still lowers openParens, so evaluate reports
                // the imbalance.
                if (top >= 0)
                {
                    groupStart[i] = stack[top];
                    groupEnd[commas[top]] = i;
                    --top;
                }
                
                --openParens;
            }
        }
    }
    
    
    /**
     * Trial division by every integer from 2 up to the square root; for 9 the test at 3 leaves no
     * remainder and the result is false. An imaginary part yields error code 3, 1 is reported as
     * not prime, and case 381 passes only positive whole numbers.
     */
    private Complex isPrime(Complex c)
    {
        int i;
        
        if (c.imaginary != 0)
        {
            return new Complex().setErrorCode(3);
        }
        
        if (c.real == 1)
        {
            return new Complex(false);
        }
        
        for (i = 2; i <= Math.sqrt(c.real); i++)
        {
            if (c.real % i == 0)
            {
                return new Complex(false);
            }
        }
        
        return new Complex(true);
    }
    
    
    /**
     * Normalises a little-endian decimal digit array (digits[0] holds the units) after each digit
     * was multiplied. Positions below placeValue pass one carry upward; at placeValue any overflow
     * is spread into new higher positions until each holds 0 to 9. For [0, 12] with placeValue 1
     * this gives digits[1] = 2 and digits[2] = 1, that is 120. The array must already be long
     * enough for the grown number.
     */
    private void propagateCarry(int[] digits, int placeValue)
    {
        int i;
        int carry;
        
        carry = 0;
        
        for (i = 0; i <= placeValue; i++)
        {
            digits[i] += carry;
            
            if (digits[i] <= 9)
            {
                carry = 0;
            }
            else if (digits[i] > 9 && i < placeValue)
            {
                carry = digits[i] / 10;
                digits[i] %= 10;
            }
            else if (digits[i] > 9 && i >= placeValue)
            {
                while (digits[i] > 9)
                {
                    carry = digits[i] / 10;
                    digits[i] %= 10;
                    digits[++i] = carry;
                }
            }
        }
    }
    
    
    private boolean isOperator(char c)
    {
        return operators.indexOf(c) != -1;
    }
    
    
    /**
     * Decides whether the '+' or '-' at start may split the range as a binary operator: false at
     * position 0, for any other character, or after a character from operators or an 'E', so
     * "1E-5" stays one literal. After a letter it scans the digits that follow: true if there are
     * none, false if they run to the end of the text, and otherwise true only when the character
     * ending the run is a letter, 'A' to 'F' or '.'.
     */
    private boolean isUnarySign(int start)
    {
        char c, d;
        int i;
        
        if (start == 0)
        {
            return false;
        }
        
        c = expression.charAt(start);
        
        if (c != '+' && c != '-')
        {
            return false;
        }
        
        d = expression.charAt(start - 1);
        
        if (isOperator(d) || d == 'E')
        {
            return false;
        }
        
        if (BaseConverter.isAlphabetChar(d))
        {
            for (i = start + 1; i < expression.length(); i++)
            {
                d = expression.charAt(i);
                
                if (d < '0' || d > '9')
                {
                    break;
                }
            }
            
            if (i == expression.length())
            {
                return false;
            }
            
            if (i == start + 1)
            {
                return true;
            }
            
            return BaseConverter.isAlphabetChar(d) || (d >= 'A' && d <= 'F') || d == '.';
        }
        
        return true;
    }
    
    
    /**
     * Counts primes upward from 2 until the index reaches zero. The inner loop tries divisors j =
     * 2, 3, ... and declares i prime once j > i / j, meaning no divisor up to √i divided it;
     * resetting j to 1 then makes the loop condition i % 1 != 0 false, so the outer loop moves on
     * to i + 1. For t = 3 it counts 2 and 3, rejects 4 at j = 2 and returns 5.
     */
    private NumberValue nthPrime(Complex t)
    {
        double index;
        double i;
        double j;
        Complex result;
        
        if (t.imaginary != 0)
        {
            return new NumberValue(3);
        }
        
        index = t.real;
        i = 2.0;
        
        while (true)
        {
            j = 1.0;
            
            do
            {
                if (!running)
                {
                    return new NumberValue(2);
                }
                
                ++j;
                
                // no divisor up to sqrt(i): i is prime
                if (j > i / j)
                {
                    if (--index == 0)
                    {
                        result = new Complex(i);
                        
                        return new NumberValue(result);
                    }
                    
                    j = 1.0;
                }
            }
            while (i % j != 0);
            
            ++i;
        }
    }
    
    
    /**
     * Checks whether a multiplication is implied between position index − 1 (d) and index (c); the
     * bRight flags describe d and the bLeft flags describe c. True for a lowercase letter or '('
     * after a digit, a letter or a closing symbol such as ')' or '!', for a digit after a closing
     * symbol or a lowercase letter, and for a constant, root or similar symbol after any of these.
     * "(1)(2)" splits here, and evaluateRange keeps c in the right operand.
     */
    private boolean isImplicitMultiply(int index)
    {
        char c, d;
        boolean bRightPar;
        boolean bRightDigit;
        boolean bRightAlpha;
        boolean bRightLowerAlpha;
        boolean bLeftDigit;
        boolean bLeftAlpha;
        
        if (index == 0)
        {
            return false;
        }
        
        c = expression.charAt(index);
        d = expression.charAt(index - 1);
        
        bLeftDigit = false;
        bRightDigit = false;
        bLeftAlpha = false;
        bRightAlpha = false;
        bRightLowerAlpha = false;
        
        if (d == ')' || d == '\u221e' || d == '\u03c0' || d == '\u00b0' ||
            d == '!' || d == '%')
        {
            bRightPar = true;
        }
        else
        {
            bRightPar = false;
        }
        
        if ((d >= '0' && d <= '9') || d == '.')
        {
            bRightDigit = true;
        }
        
        if (BaseConverter.isAlphabetChar(d))
        {
            bRightAlpha = true;
        }
        
        if (d >= 'a' && d <= 'z')
        {
            bRightLowerAlpha = true;
        }
        
        if ((c >= '0' && c <= '9') || c == '.')
        {
            bLeftDigit = true;
        }
        
        if (c >= 'a' && c <= 'z')
        {
            bLeftAlpha = true;
        }
        
        if ((bLeftAlpha || c == '(') && (bRightDigit || bRightPar || bRightAlpha))
        {
            return true;
        }
        
        if (bLeftDigit && (bRightPar || bRightLowerAlpha))
        {
            return true;
        }
        
        if ((c == '\u221E' || c == '\u03C0' || c == '\u00B0' || c == '%' ||
            c == '\u0393' || c == '\u221A' || c == '!') &&
            (bRightDigit || bRightPar || bRightAlpha || bRightLowerAlpha))
        {
            return true;
        }
        
        return false;
    }
    
    
    /**
     * Computes Γ(n+1)/Γ(k+1) by peeling off factors while both real parts exceed 1: a factor n
     * when n is at least one ahead, 1/k when k is at least one ahead, otherwise n/k with both
     * lowered. The gamma ratio of what remains is applied only when the two ended unequal, and n
     * and k are decremented in place. For 5 and 3, q becomes 5, then 20, then the equal steps
     * multiply by 1, giving 5!/3! = 20.
     */
    private Complex gcdRatio(Complex n, Complex k)
    {
        Complex q = new Complex(1);
        
        while (n.real > 1 && k.real > 1)
        {
            if (n.real - k.real >= 1)
            {
                q = Complex.multiply(new Complex(n.real), q);
                --n.real;
            }
            else if (k.real - n.real >= 1)
            {
                q = Complex.divide(q, new Complex(k.real));
                --k.real;
            }
            else
            {
                q = Complex.multiply(new Complex(n.real / k.real), q);
                --k.real;
                --n.real;
            }
            
            // Stops early once the product overflows or turns NaN, returning that value.
            if (!q.isComplexFinite())
            {
                return q;
            }

            if (!running)
            {
                return new Complex().setErrorCode(2);
            }
        }
        
        if (n.real != k.real || n.imaginary != k.imaginary)
        {
            q = Complex.multiply(Complex.divide(Complex.gamma(new Complex(n.real + 1, n.imaginary)),
                                                Complex.gamma(new Complex(k.real + 1, k.imaginary))), q);
        }
        
        return q;
    }
    
    
    /**
     * Exact n! as a decimal string. The sum of log10(i) for i up to n gives the digit count (for n
     * = 5, log10 120 ≈ 2.08, so 3 slots), then schoolbook multiplication by 2 to n runs on a
     * little-endian digit array with propagateCarry after each step. For 0 and 1 no multiplication
     * runs and the result is "1"; an imaginary part yields code 3.
     */
    private NumberValue factorial(Complex t)
    {
        double logProduct = 0.0;
        if (t.imaginary != 0)
        {
            return new NumberValue(3);
        }
        
        // The cast truncates; callers pass whole, non-negative numbers only.
        int n = (int) t.real;
        for (int i = 1; i <= n; i++)
        {
            if (!running)
            {
                return new NumberValue(2);
            }
            logProduct += Math.log10(i);
        }
        
        int arraySize = (int) logProduct + 1;
        int[] digits = new int[arraySize];
        digits[0] = 1;
        int highestDigit = 0;
        
        for (int i = 2; i <= n; i++)
        {
            // Finds the current top nonzero digit so only live digits are multiplied and carried.
            for (int j = arraySize - 1; j >= 0; j--)
            {
                if (digits[j] != 0)
                {
                    highestDigit = j;
                    break;
                }
            }
            
            for (int j = 0; j <= highestDigit; j++)
            {
                if (!running)
                {
                    return new NumberValue(2);
                }
                digits[j] *= i;
            }
            
            propagateCarry(digits, highestDigit);
        }
        
        // Skips leading zero slots before the digits are written from most to least significant.
        int start = highestDigit;
        for (int i = arraySize - 1; i >= 0; i--)
        {
            if (digits[i] != 0)
            {
                start = i;
                break;
            }
        }
        
        StringBuffer buffer = new StringBuffer();
        for (int i = start; i >= 0; i--)
        {
            if (!running)
            {
                return new NumberValue(2);
            }
            buffer.append(digits[i]);
        }
        
        return new NumberValue(new Complex(buffer.toString()));
    }
    
    
    /**
     * Called by evaluate for every run: each funcIndex slot is set to -1 (not looked up) and each
     * start index gets an empty MemoRow.
     */
    private void allocateMemo()
    {
        int i;
        
        funcIndex = new int[expression.length()];
        memo = new MemoRow[expression.length()];
        
        for (i = 0; i < memo.length; i++)
        {
            memo[i] = new MemoRow();
            funcIndex[i] = -1;
        }
    }
    
    
    /**
     * For whole numbers, computes base choose exponent: while both exceed 1 it multiplies q by
     * base/exponent and lowers both by one, then multiplies by scaleByPower(base,
     * exponent)/Γ(exponent + 1) for what remains. For 5 and 2: q = 2.5 with base 4 and exponent 1,
     * then scaleByPower gives 4 and Γ(2) = 1, so the result is 10. The arguments are changed in
     * place.
     */
    private Complex seriesSum(Complex base, Complex exponent)
    {
        Complex q = new Complex(1);
        
        while (base.real > 1 && exponent.real > 1)
        {
            q = Complex.multiply(new Complex(base.real / exponent.real), q);
            --base.real;
            --exponent.real;
            
            if (!q.isComplexFinite())
            {
                return q;
            }

            if (!running)
            {
                return new Complex().setErrorCode(2);
            }
        }
        
        q = Complex.multiply(Complex.divide(scaleByPower(base, exponent),
                                            Complex.gamma(new Complex(exponent.real + 1,
                                                                      exponent.imaginary))), q);
        
        return q;
    }
    
    
    /**
     * Evaluates the call text from leftPar to rightPar. The KeyTable entry found for the name
     * gives a code, and code plus argument count picks the switch case, so one name can have
     * several arities: 211 rounds to whole numbers with one argument, 212 rounds to a number of
     * places with two. The entry's flag tells how many leading arguments stay unevaluated because
     * the operation evaluates that text itself.
     */
    private NumberValue evaluateFunction(int leftPar, int rightPar, Complex start)
    {
        int i, j;
        int nArgs;
        
        String funcName = expression.substring(leftPar, rightPar + 1);
        
        if (funcIndex[leftPar] < 0)
        {
            for (j = 0; j < KeyTable.entries.length; j++)
            {
                // The first KeyTable entry whose text, followed by the suffix from Strings.get,
                // begins the call text wins, so entries sharing a prefix depend on table order;
                // the result is cached per position.
                if (funcName.startsWith(KeyTable.entries[j].text + Strings.get("")))
                {
                    funcIndex[leftPar] = j;
                    break;
                }
            }
        }
        
        i = funcIndex[leftPar];
        
        if (i < 0)
        {
            // No entry matched: error status 1 with a message that includes the call text.
            return new NumberValue(1).setText(Strings.get("") + funcName.substring(0, funcName.length()) + Strings.get(""));
        }
        
        int base = KeyTable.entries[i].code;
        // Relies on the matched text being followed directly by the '(' at parenIndex.
        int parenIndex = leftPar + KeyTable.entries[i].text.length();
        int count = KeyTable.entries[i].flag;
        
        // "f()" counts as no arguments; otherwise the count is one more than the commas in the
        // group.
        if (expression.charAt(parenIndex + 1) == ')')
        {
            nArgs = 0;
        }
        else
        {
            nArgs = argCount[parenIndex] + 1;
        }
        
        // args has ten slots, and more than nine arguments are rejected.
        if (nArgs > 9)
        {
            return new NumberValue(1).setText(Strings.get("") + KeyTable.entries[i].text + Strings.get(""));
        }
        
        NumberValue nv;
        Complex[] args = new Complex[10];

        if (nArgs > 0)
        {
            j = 0;
            // Walks the groupEnd chain from the '(': each k is the '(' or a comma, the argument
            // lies between k + 1 and groupEnd[k] − 1, and the walk ends at the ')', whose groupEnd
            // stays -1.
            for (int k = parenIndex; groupEnd[k] >= 0; k = groupEnd[k])
            {
                // the first "count" arguments are expressions evaluated by the function itself
                if (j >= count)
                {
                    nv = evaluateRange(k + 1, groupEnd[k] - 1, start);
                    // A status from any argument ends the call and is returned with the function's
                    // name attached as text.
                    if (nv.isPositive())
                    {
                        return nv.setText(Strings.get("") + KeyTable.entries[i].text + Strings.get(""));
                    }
                    args[j] = nv.value;
                }
                ++j;
            }
        }
        
        // function code plus argument count selects the operation
        switch (base + nArgs)
        {
            case 11:
                args[0] = Complex.exp(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 21:
                args[0] = Complex.log(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 31:
                args[0] = new Complex(args[0].real);
                nv = new NumberValue(args[0]);
                break;
            case 41:
                args[0] = new Complex(args[0].imaginary);
                nv = new NumberValue(args[0]);
                break;
            case 51:
                args[0] = Complex.sqrt(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 61:
                args[0] = args[0].abs();
                nv = new NumberValue(args[0]);
                break;
            case 71:
                args[0] = args[0].magnitude();
                nv = new NumberValue(args[0]);
                break;
            case 81:
                args[0] = args[0].argument();
                nv = new NumberValue(args[0]);
                break;
            case 91:
                args[0] = Complex.sinh(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 101:
                args[0] = Complex.cosh(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 111:
                args[0] = Complex.tanh(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 121:
                args[0] = Complex.asin(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 131:
                args[0] = Complex.acos(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 141:
                args[0] = Complex.atan(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 151:
                args[0] = Complex.gamma(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 161:
                // Floors the real and imaginary parts separately; 171 does the same with ceiling.
                args[0] = new Complex(Math.floor(args[0].real), Math.floor(args[0].imaginary));
                nv = new NumberValue(args[0]);
                break;
            case 171:
                args[0] = new Complex(Math.ceil(args[0].real), Math.ceil(args[0].imaginary));
                nv = new NumberValue(args[0]);
                break;
            case 180:
                // Reads the shared static lastAnswer; case 181 below stores its argument there and
                // passes it through.
                nv = new NumberValue(lastAnswer);
                break;
            case 181:
                lastAnswer = args[0];
                nv = new NumberValue(args[0]);
                break;
            case 191:
                args[0] = new Complex(args[0].real, -args[0].imaginary);
                nv = new NumberValue(args[0]);
                break;
            case 200:
                // Uniform random real and imaginary parts in [0, 1); case 201 scales each part by
                // the argument's matching part.
                args[0] = new Complex(Math.random(), Math.random());
                nv = new NumberValue(args[0]);
                break;
            case 201:
                args[0] = new Complex(args[0].real * Math.random(), args[0].imaginary * Math.random());
                nv = new NumberValue(args[0]);
                break;
            case 211:
                args[0] = new Complex(Math.round(args[0].real), Math.round(args[0].imaginary));
                nv = new NumberValue(args[0]);
                break;
            case 212:
                {
                    // The place count is rounded and must lie between 0 and 15; 3.14159 with 2
                    // places gives round(314.159)/100 = 3.14, each part handled alone.
                    double place = Math.round(args[1].real);
                    if (place < 0)
                    {
                        return new NumberValue(1).setText(Strings.get(""));
                    }
                    if (place > 15)
                    {
                        return new NumberValue(1).setText(Strings.get(""));
                    }
                    double scale = Math.pow(10.0, place);
                    args[0] = new Complex(Math.round(args[0].real * scale) / scale, Math.round(args[0].imaginary * scale) / scale);
                    nv = new NumberValue(args[0]);
                }
                break;
            case 222:
                // These cases hand over the text range of the first argument (left unevaluated
                // through the flag count) plus the evaluated later arguments, so the called
                // routine can evaluate that expression at points of its choosing.
                nv = circleAverage(parenIndex + 1, groupEnd[parenIndex] - 1, args[1]);
                break;
            case 223:
                nv = directionalDerivative(parenIndex + 1, groupEnd[parenIndex] - 1, args[1], args[2]);
                break;
            case 232:
                nv = findAllRoots(parenIndex + 1, groupEnd[parenIndex] - 1, args[1]);
                break;
            case 233:
                nv = estimateLimit(parenIndex + 1, groupEnd[parenIndex] - 1, args[1], args[2]);
                break;
            case 242:
                // Evaluates the first argument's expression once, with arg set to the second
                // argument's value.
                nv = evaluateRange(parenIndex + 1, groupEnd[parenIndex] - 1, args[1]);
                break;
            case 251:
                j = groupEnd[parenIndex] - 1;
                // With only the expression given, the solver starts from a random point whose
                // parts both lie in [−1, 1).
                args[0] = new Complex(Math.random() * 2 + -1, Math.random() * 2 + -1);
                nv = robustSolve(parenIndex + 1, j, args[0]);
                break;
            case 252:
                nv = robustSolve(parenIndex + 1, groupEnd[parenIndex] - 1, args[1]);
                break;
            case 263:
                nv = integrate(parenIndex + 1, groupEnd[parenIndex] - 1, args[1], args[2]);
                break;
            case 273:
                nv = lineIntegral(parenIndex + 1, groupEnd[parenIndex] - 1, args[1], args[2]);
                break;
            case 282:
                // For 5 and 2 this gives 5·4 = 20 through gcdRatio; case 292 gives 5 choose 2 = 10
                // through seriesSum.
                args[0] = scaleByPower(args[0], args[1]);
                nv = new NumberValue(args[0]);
                break;
            case 292:
                args[0] = exponentiate(args[0], args[1]);
                nv = new NumberValue(args[0]);
                break;
            case 300:
                // Applies the current base again and reports NumberValue.maxDigits.
                NumberValue.setBase(NumberValue.base);
                nv = new NumberValue(0).setText(Strings.get("") + NumberValue.maxDigits + Strings.get(""));
                break;
            case 301:
                if (args[0].imaginary != 0)
                {
                    nv = new NumberValue(3);
                }
                else
                {
                    // Accepted counts run from 0 to NumberValue.maxMantissaDigits; the setting is
                    // a static field and affects all later output.
                    int digits = (int)Math.round(args[0].real);
                    if (digits < 0)
                    {
                        return new NumberValue(1).setValue(new Complex(1)).setText(Strings.get(""));
                    }
                    else if (digits > NumberValue.maxMantissaDigits)
                    {
                        return new NumberValue(1).setValue(new Complex(1)).setText(Strings.get("") + NumberValue.maxMantissaDigits + Strings.get(""));
                    }
                    else
                    {
                        NumberValue.maxDigits = digits;
                        nv = new NumberValue(0).setText(Strings.get("") + digits + Strings.get(""));
                    }
                }
                break;
            case 310:
                NumberValue.setBase(10);
                nv = new NumberValue(0).setText(Strings.get("") + NumberValue.maxDigits + Strings.get(""));
                break;
            case 311:
                if (args[0].imaginary != 0)
                {
                    nv = new NumberValue(3);
                }
                else
                {
                    int baseArg = (int)Math.round(args[0].real);
                    // Only the bases 2 to 10, 12 and 16 are accepted.
                    if ((baseArg >= 2 && baseArg <= 10) || baseArg == 12 || baseArg == 16)
                    {
                        NumberValue.setBase(baseArg);
                        nv = new NumberValue(0).setText(Strings.get("") + baseArg + Strings.get("") + NumberValue.maxDigits + Strings.get(""));
                    }
                    else
                    {
                        return new NumberValue(1).setValue(new Complex(1)).setText(Strings.get(""));
                    }
                }
                break;
            case 321:
                args[0] = Complex.cbrt(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 331:
                args[0] = Complex.log10(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 342:
                args[0] = Complex.max(args[0], args[1]);
                nv = new NumberValue(args[0]);
                break;
            case 352:
                args[0] = Complex.min(args[0], args[1]);
                nv = new NumberValue(args[0]);
                break;
            case 361:
                // factorial needs a non-negative whole number; cases 371 and 381 need a positive
                // one.
                if (args[0].real % 1 != 0 || args[0].real < 0)
                {
                    return new NumberValue(1).setText(Strings.get(""));
                }
                nv = factorial(args[0]);
                break;
            case 371:
                if (args[0].real % 1 != 0 || args[0].real <= 0)
                {
                    return new NumberValue(1).setText(Strings.get(""));
                }
                nv = nthPrime(args[0]);
                break;
            case 381:
                if (args[0].real % 1 != 0 || args[0].real <= 0)
                {
                    return new NumberValue(1).setText(Strings.get(""));
                }
                args[0] = isPrime(args[0]);
                nv = new NumberValue(args[0]);
                break;
            case 392:
                // gcd and lcm need positive whole numbers, which also lets gcd's subtraction loop
                // reach equality.
                if (args[0].real % 1 != 0 || args[1].real % 1 != 0 ||
                    args[0].real <= 0 || args[1].real <= 0)
                {
                    return new NumberValue(1).setText(Strings.get(""));
                }
                nv = gcd(args[0], args[1]);
                break;
            case 402:
                if (args[0].real % 1 != 0 || args[1].real % 1 != 0 ||
                    args[0].real <= 0 || args[1].real <= 0)
                {
                    return new NumberValue(1).setText(Strings.get(""));
                }
                nv = lcm(args[0], args[1]);
                break;
            case 412:
                args[0] = Complex.logBase(args[0], args[1]);
                nv = new NumberValue(args[0]);
                break;
            case 421:
                if (args[0].imaginary != 0)
                {
                    return new NumberValue(3);
                }
                else
                {
                    // Math.signum gives −1, 0 or 1, keeping ±0 as 0 and NaN as NaN.
                    double sgn = Math.signum(args[0].real);
                    args[0] = new Complex(sgn);
                    nv = new NumberValue(args[0]);
                }
                break;
            case 430:
                args[0] = new Complex(Math.round(Math.random()));
                nv = new NumberValue(args[0]);
                break;
            case 431:
                if (args[0].imaginary != 0)
                {
                    nv = new NumberValue(3);
                }
                else
                {
                    // Rounding r·n gives 0 to n with the two end values half as likely as the
                    // others; case 432 does the same between two bounds.
                    args[0] = new Complex(Math.round(Math.random() * args[0].real));
                    nv = new NumberValue(args[0]);
                }
                break;
            case 432:
                if (args[0].imaginary != 0 || args[1].imaginary != 0)
                {
                    nv = new NumberValue(3);
                }
                else
                {
                    args[0] = new Complex(Math.round(args[0].real + (Math.random() * (args[1].real - args[0].real))));
                    nv = new NumberValue(args[0]);
                }
                break;
            case 442:
                if (args[0].imaginary != 0 || args[1].imaginary != 0)
                {
                    nv = new NumberValue(3);
                }
                else
                {
                    // Java's % keeps the sign of the dividend: −7 % 3 is −1.
                    args[0] = new Complex(args[0].real % args[1].real);
                    nv = new NumberValue(args[0]);
                }
                break;
            case 452:
                args[0] = Complex.pow(args[0], Complex.divide(new Complex(1), args[1]));
                nv = new NumberValue(args[0]);
                break;
            default:
                return new NumberValue(1).setText(Strings.get("") + KeyTable.entries[i].text + Strings.get(""));
        }
        
        return nv;
    }
    
    
    /**
     * Subtractive Euclid: for 12 and 18, b drops to 6, then a drops to 6, and 6 is returned. It
     * polls running on each step because large, far-apart inputs take many subtractions.
     */
    private NumberValue gcd(Complex u, Complex v)
    {
        if (u.imaginary != 0 || v.imaginary != 0)
        {
            return new NumberValue(3);
        }
        
        double a = u.real;
        double b = v.real;
        
        while (a != b)
        {
            if (!running)
            {
                return new NumberValue(2);
            }
            
            if (a > b)
            {
                a -= b;
            }
            else
            {
                b -= a;
            }
        }
        
        return new NumberValue(new Complex(a));
    }
    
    
    /**
     * a·b divided by the gcd: for 4 and 6 that is 24/2 = 12. A cancel status from gcd (sign 2) is
     * passed on.
     */
    private NumberValue lcm(Complex u, Complex v)
    {
        if (u.imaginary != 0 || v.imaginary != 0)
        {
            return new NumberValue(3);
        }
        
        double a = u.real;
        double b = v.real;
        NumberValue gcd = gcd(u, v);
        
        if (gcd.getSign() == 2)
        {
            return gcd;
        }
        
        return new NumberValue(new Complex((a * b) / gcd.value.real));
    }
    
    
    /**
     * Estimates the value the expression approaches at start without evaluating it at start. For a
     * finite start it samples start plus or minus step and plus or minus coefR times step and
     * mixes them with coefP and coefQ. For a non-finite start it samples 1, 2, 3 and 4 times the
     * unit vector of stepSize and combines (24·y2 − y1 − 81·y3 + 64·y4)/6, whose weights add up to
     * 1.
     */
    private NumberValue extrapolate(int leftPar, int rightPar, Complex start, Complex stepSize)
    {
        NumberValue yNV;
        Complex x1, x2, x3, x4;
        Complex y1, y2, y3, y4;
        Complex result;
        
        if (start.isComplexFinite())
        {
            x1 = Complex.add(start, stepSize);
            x2 = Complex.add(start, Complex.multiply(stepSize, coefR));
            x3 = Complex.subtract(start, stepSize);
            x4 = Complex.subtract(start, Complex.multiply(stepSize, coefR));
        }
        else
        {
            double norm = stepSize.norm();
            
            x1 = new Complex(stepSize.real / norm,
                             stepSize.imaginary / norm);
            x2 = new Complex(x1.real * 2, x1.imaginary * 2);
            x3 = new Complex(x1.real * 3, x1.imaginary * 3);
            x4 = new Complex(x1.real * 4, x1.imaginary * 4);
        }
        
        yNV = evaluateRange(leftPar, rightPar, x1);
        // A status from any sample is returned at once; the same holds for the next three samples.
        if (yNV.isPositive()) return yNV;
        y1 = yNV.value;
        
        yNV = evaluateRange(leftPar, rightPar, x2);
        if (yNV.isPositive()) return yNV;
        y2 = yNV.value;
        
        yNV = evaluateRange(leftPar, rightPar, x3);
        if (yNV.isPositive()) return yNV;
        y3 = yNV.value;
        
        yNV = evaluateRange(leftPar, rightPar, x4);
        if (yNV.isPositive()) return yNV;
        y4 = yNV.value;
        
        if (start.isComplexFinite())
        {
            result = Complex.add(Complex.multiply(Complex.add(y1, y3), coefP),
                                 Complex.multiply(Complex.add(y2, y4), coefQ));
        }
        else
        {
            result = new Complex((y2.real * 24 - y1.real - y3.real * 81 + y4.real * 64) / 6.0,
                                 (y2.imaginary * 24 - y1.imaginary - y3.imaginary * 81 + y4.imaginary * 64) / 6.0);
        }
        
        return new NumberValue(result);
    }
    
    
    /**
     * x!/(x − power)! through gcdRatio, for example 5 and 2 give 5!/3! = 20; gcdRatio lowers
     * x.real in place.
     */
    public Complex scaleByPower(Complex x, Complex power)
    {
        return gcdRatio(x, Complex.subtract(x, power));
    }
    
    
    /**
     * Must be called for each run: it sets running again (so a run after cancel works), clears
     * both warning flags and rebuilds the memo before evaluating the whole text with the argument
     * (0, NaN).
     */
    public NumberValue evaluate()
    {
        running = true;
        divergenceWarned = false;
        precisionWarned = false;
        
        if (openParens != 0)
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        allocateMemo();

        NumberValue nv = evaluateRange(0, expression.length() - 1, new Complex(0, Double.NaN));
        
        return nv;
    }
    
    
    /**
     * Evaluates the inclusive range start..rightPar with arg as the current argument. Binding
     * strength follows the order of the scans: binary + and −, then leading signs, then *, !, /
     * and implied multiplication, then ^, then √, parentheses and calls; the first match becomes
     * the top node, so later scans bind tighter. Each choice is stored in memo[start] before
     * recursing, so the next call on the same range, for instance with a new arg, replays it.
     */
    public NumberValue evaluateRange(int start, int rightPar, Complex arg)
    {
        boolean leadingWhiteSpace;
        boolean trailingWhiteSpace;
        char c;
        String expr;
        double d;
        int i;
        MemoEntry me;
        NumberValue leftNV;
        NumberValue rightNV;
        Complex x;
        
        if (!running)
        {
            return new NumberValue(2);
        }
        
        // An empty range, as from "2+" or "()", is an error.
        if (start > rightPar)
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        // Replays a stored decision; the cases mirror the scans below, and type 7 passes me.split
        // itself into the right half because an implied product has no operator character to skip.
        me = memo[start].findEntry(rightPar);
        if (me != null)
        {
            switch (me.type)
            {
                case 0:
                case 10:
                    return new NumberValue(me.value);
                case 1:
                    leftNV = evaluateRange(start, me.split - 1, arg);
                    if (leftNV.isPositive()) return leftNV;
                    rightNV = evaluateRange(me.split + 1, rightPar, arg);
                    if (rightNV.isPositive()) return rightNV;
                    return new NumberValue(Complex.add(leftNV.value, rightNV.value));
                case 2:
                    return evaluateRange(start + 1, rightPar, arg);
                case 3:
                    leftNV = evaluateRange(start, me.split - 1, arg);
                    if (leftNV.isPositive()) return leftNV;
                    rightNV = evaluateRange(me.split + 1, rightPar, arg);
                    if (rightNV.isPositive()) return rightNV;
                    return new NumberValue(Complex.subtract(leftNV.value, rightNV.value));
                case 4:
                    rightNV = evaluateRange(start + 1, rightPar, arg);
                    if (rightNV.isPositive()) return rightNV;
                    return new NumberValue(Complex.negate(rightNV.value));
                case 5:
                    leftNV = evaluateRange(start, me.split - 1, arg);
                    if (leftNV.isPositive()) return leftNV;
                    rightNV = evaluateRange(me.split + 1, rightPar, arg);
                    if (rightNV.isPositive()) return rightNV;
                    return new NumberValue(Complex.multiply(leftNV.value, rightNV.value));
                case 6:
                    leftNV = evaluateRange(start, me.split - 1, arg);
                    if (leftNV.isPositive()) return leftNV;
                    rightNV = evaluateRange(me.split + 1, rightPar, arg);
                    if (rightNV.isPositive()) return rightNV;
                    return new NumberValue(Complex.divide(leftNV.value, rightNV.value));
                case 7:
                    leftNV = evaluateRange(start, me.split - 1, arg);
                    if (leftNV.isPositive()) return leftNV;
                    rightNV = evaluateRange(me.split, rightPar, arg);
                    if (rightNV.isPositive()) return rightNV;
                    return new NumberValue(Complex.multiply(leftNV.value, rightNV.value));
                case 8:
                    leftNV = evaluateRange(start, me.split - 1, arg);
                    if (leftNV.isPositive()) return leftNV;
                    rightNV = evaluateRange(me.split + 1, rightPar, arg);
                    if (rightNV.isPositive()) return rightNV;
                    return new NumberValue(Complex.pow(leftNV.value, rightNV.value));
                case 9:
                    rightNV = evaluateRange(start + 1, rightPar, arg);
                    if (rightNV.isPositive()) return rightNV;
                    return new NumberValue(Complex.sqrt(rightNV.value));
                case 11:
                    return evaluateFunction(start, rightPar, arg);
                case 13:
                    return evaluateRange(start + 1, rightPar - 1, arg);
                case 14:
                    leftNV = evaluateRange(start, me.split - 1, arg);
                    if (leftNV.isPositive()) return leftNV;
                    // Same rule as in the scan: '!' counts as a factorial only when it is the last
                    // character of the range.
                    if (me.split != rightPar) return new NumberValue(1).setText(Strings.get("") + expression.substring(start, rightPar + 1) + Strings.get(""));
                    if (leftNV.value.real % 1 != 0 || leftNV.value.real < 0) return new NumberValue(1).setText(Strings.get(""));
                    return factorial(leftNV.value);
                default:
                    break;
            }
        }

        expr = expression.substring(start, rightPar + 1);
        
        // The name matching this Strings.get text yields arg itself, but only when arg passes the
        // isNonFinite or isRealNaN test; otherwise parsing continues below.
        if (expr.equals(Strings.get("")))
        {
            if (arg.isNonFinite() || arg.isRealNaN())
            {
                return new NumberValue(arg);
            }
        }
        
        // Another name reads the shared lastAnswer.
        if (expr.equals(Strings.get("")))
        {
            return new NumberValue(lastAnswer);
        }
        
        // Leading and trailing blanks and line breaks are removed one character per call by
        // recursion.
        leadingWhiteSpace = expression.charAt(start) == ' ' ||
                            expression.charAt(start) == '\n' ||
                            expression.charAt(start) == '\r';

        if (leadingWhiteSpace)
        {
            return evaluateRange(start + 1, rightPar, arg);
        }
        
        trailingWhiteSpace = expression.charAt(rightPar) == ' ' ||
                             expression.charAt(rightPar) == '\n' ||
                             expression.charAt(rightPar) == '\r';

        if (trailingWhiteSpace)
        {
            return evaluateRange(start, rightPar - 1, arg);
        }
        
        // Named constants do not depend on arg, so they are cached as type 10 values.
        x = null;
        
        if (expr.equals(Strings.get("")))
        {
            x = Complex.E;
        }
        else if (expr.equals(Strings.get("")))
        {
            x = Complex.PI;
        }
        else if (expr.equals(Strings.get("")))
        {
            x = Complex.I;
        }
        else if (expr.equals(Strings.get("")))
        {
            x = Complex.INFINITY;
        }
        else if (expr.equals(Strings.get("")))
        {
            x = new Complex(Math.PI / 180);
        }
        else if (expr.equals(Strings.get("")))
        {
            x = new Complex(0.01);
        }
        else
        {
            // Any other name is looked up in StringTable's translation map and its stored text is
            // parsed into a Complex.
            String value = StringTable.getTranslations().get(expr);
            if (value != null)
            {
                x = new Complex(value);
            }
        }
        
        if (x != null)
        {
            memo[start].addValueEntry(rightPar, 10, x);
            return new NumberValue(x);
        }
        
        try
        {
            // These letters keep Double.parseDouble from taking forms such as "NaN", "Infinity",
            // hexadecimal literals with 'x' or 'p', or a lowercase exponent; such text goes
            // straight to expression parsing, while uppercase exponents like "1E-5" still parse.
            if (expr.indexOf('e') >= 0 || expr.indexOf('I') >= 0 ||
                expr.indexOf('N') >= 0 || expr.indexOf('X') >= 0 ||
                expr.indexOf('P') >= 0 || expr.indexOf('x') >= 0 ||
                expr.indexOf('p') >= 0)
            {
                throw new NumberFormatException();
            }
            
            try
            {
                // parseDouble would read a 'D' or 'F' as a type suffix, so such text goes to
                // BaseConverter, as does any text parseDouble rejects; a NumberFormatException
                // from BaseConverter lands in the outer catch.
                if (expr.indexOf('D') >= 0 || expr.indexOf('F') >= 0)
                {
                    throw new NumberFormatException();
                }
                d = Double.parseDouble(expr);
                // Literals are cached as type 0 values.
                memo[start].addValueEntry(rightPar, 0, new Complex(d));
                return new NumberValue(new Complex(d));
            }
            catch (NumberFormatException nfe)
            {
                d = BaseConverter.parse(expr);
                memo[start].addValueEntry(rightPar, 0, new Complex(d));
                return new NumberValue(new Complex(d));
            }
        }
        catch (NumberFormatException nfe)
        {
            // not a literal number: parse as an expression below
        }
        
        // Scans right to left so the rightmost top-level binary sign splits first, making + and −
        // left-associative: "8-3-2" splits at the second '-', giving (8−3)−2 = 3. The loop stops
        // before start, leaving a sign at start to the unary checks.
        for (i = rightPar; i > start; i--)
        {
            c = expression.charAt(i);

            if (depth[i] != depth[start])
            {
                continue;
            }

            if (isUnarySign(i))
            {
                if (c == '+')
                {
                    // Stored before recursing, so the memo holds the decision even if a child
                    // fails.
                    memo[start].addIndexEntry(rightPar, 1, i);
                    leftNV = evaluateRange(start, i - 1, arg);

                    if (leftNV.isPositive())
                    {
                        return leftNV;
                    }

                    rightNV = evaluateRange(i + 1, rightPar, arg);

                    if (rightNV.isPositive())
                    {
                        return rightNV;
                    }

                    return new NumberValue(Complex.add(leftNV.value, rightNV.value));
                }

                if (c == '-')
                {
                    memo[start].addIndexEntry(rightPar, 3, i);
                    leftNV = evaluateRange(start, i - 1, arg);

                    if (leftNV.isPositive())
                    {
                        return leftNV;
                    }

                    rightNV = evaluateRange(i + 1, rightPar, arg);

                    if (rightNV.isPositive())
                    {
                        return rightNV;
                    }

                    return new NumberValue(Complex.subtract(leftNV.value, rightNV.value));
                }
            }
        }
        
        // Reached only when no binary sign exists, so "-2^2" becomes −(2^2) = −4 because the '^'
        // is found later in the recursion.
        if (expression.charAt(start) == '+')
        {
            memo[start].addIndexEntry(rightPar, 2, -1);
            return evaluateRange(start + 1, rightPar, arg);
        }
        
        if (expression.charAt(start) == '-')
        {
            memo[start].addIndexEntry(rightPar, 4, -1);
            rightNV = evaluateRange(start + 1, rightPar, arg);

            if (rightNV.isPositive())
            {
                return rightNV;
            }

            return new NumberValue(Complex.negate(rightNV.value));
        }
        
        // Also right to left, so "8/4/2" becomes (8/4)/2 = 1; '!' is checked before implied
        // multiplication at each position.
        for (i = rightPar; i > start; i--)
        {
            if (depth[i] != depth[start])
            {
                continue;
            }

            c = expression.charAt(i);

            if (c == '*' || c == '\u2022')
            {
                memo[start].addIndexEntry(rightPar, 5, i);
                leftNV = evaluateRange(start, i - 1, arg);

                if (leftNV.isPositive())
                {
                    return leftNV;
                }

                rightNV = evaluateRange(i + 1, rightPar, arg);

                if (rightNV.isPositive())
                {
                    return rightNV;
                }

                return new NumberValue(Complex.multiply(leftNV.value, rightNV.value));
            }

            // The factorial applies to everything left of the '!' and only when the '!' ends the
            // range, so "3!^2" is an error rather than 36.
            if (c == '!')
            {
                memo[start].addIndexEntry(rightPar, 14, i);
                leftNV = evaluateRange(start, i - 1, arg);

                if (leftNV.isPositive())
                {
                    return leftNV;
                }

                if (i == rightPar)
                {
                    if (leftNV.value.real % 1 != 0 || leftNV.value.real < 0)
                    {
                        return new NumberValue(1).setText(Strings.get(""));
                    }

                    return factorial(leftNV.value);
                }

                return new NumberValue(1).setText(Strings.get("") + expr + Strings.get(""));
            }

            if (c == '/')
            {
                memo[start].addIndexEntry(rightPar, 6, i);
                leftNV = evaluateRange(start, i - 1, arg);

                if (leftNV.isPositive())
                {
                    return leftNV;
                }

                rightNV = evaluateRange(i + 1, rightPar, arg);

                if (rightNV.isPositive())
                {
                    return rightNV;
                }

                return new NumberValue(Complex.divide(leftNV.value, rightNV.value));
            }

            // The implied product keeps character i in the right operand: "(2)(3)" splits at the
            // second '(' into "(2)" and "(3)", giving 6.
            if (isImplicitMultiply(i))
            {
                memo[start].addIndexEntry(rightPar, 7, i);
                leftNV = evaluateRange(start, i - 1, arg);

                if (leftNV.isPositive())
                {
                    return leftNV;
                }

                rightNV = evaluateRange(i, rightPar, arg);

                if (rightNV.isPositive())
                {
                    return rightNV;
                }

                return new NumberValue(Complex.multiply(leftNV.value, rightNV.value));
            }
        }
        
        // Left to right, so the leftmost '^' splits first and powers are right-associative:
        // "2^3^2" is 2^(3^2) = 512.
        for (i = start; i <= rightPar; i++)
        {
            if (depth[i] != depth[start])
            {
                continue;
            }

            if (expression.charAt(i) == '^')
            {
                memo[start].addIndexEntry(rightPar, 8, i);
                leftNV = evaluateRange(start, i - 1, arg);

                if (leftNV.isPositive())
                {
                    return leftNV;
                }

                rightNV = evaluateRange(i + 1, rightPar, arg);

                if (rightNV.isPositive())
                {
                    return rightNV;
                }

                return new NumberValue(Complex.pow(leftNV.value, rightNV.value));
            }
        }
        
        if (expression.charAt(start) == '\u221A')
        {
            memo[start].addIndexEntry(rightPar, 9, -1);
            rightNV = evaluateRange(start + 1, rightPar, arg);

            if (rightNV.isPositive())
            {
                return rightNV;
            }

            return new NumberValue(Complex.sqrt(rightNV.value));
        }
        
        // What remains must end in ')', as a parenthesised group or a call.
        if (expression.charAt(rightPar) != ')')
        {
            return new NumberValue(1).setText(Strings.get("") + expr + Strings.get(""));
        }

        if (expression.charAt(start) == '(')
        {
            memo[start].addIndexEntry(rightPar, 13, -1);
            return evaluateRange(start + 1, rightPar - 1, arg);
        }

        // Anything else ending in ')' is treated as a function call.
        memo[start].addIndexEntry(rightPar, 11, -1);

        return evaluateFunction(start, rightPar, arg);
    }
    
    
    // central difference quotient around arg with step delta
    NumberValue solveRoot(int start, int rightPar, Complex arg, Complex delta)
    {
        // Samples the range at arg − delta first; only when isNonFinite reports true for that
        // value does it also sample arg + delta and return their difference over 2·delta,
        // otherwise it returns a value with sign −1. A status from either sample is returned as
        // is.
        NumberValue dtNV, arNV;
        
        Complex arClone = Complex.subtract(arg, delta);
        dtNV = evaluateRange(start, rightPar, arClone);
        
        if (dtNV.isPositive())
        {
            return dtNV;
        }
        
        if (dtNV.value.isNonFinite())
        {
            arClone = Complex.add(arg, delta);
            arNV = evaluateRange(start, rightPar, arClone);
            
            if (arNV.isPositive())
            {
                return arNV;
            }
            
            delta = Complex.divide(Complex.subtract(arNV.value, dtNV.value),
                                   new Complex(delta.real * 2, delta.imaginary * 2));
            
            return new NumberValue(delta);
        }
        else
        {
            return new NumberValue(-1);
        }
    }
    
    
    /**
     * Searches for a zero of the expression starting from h. Derivatives come from circleAverage,
     * and from directionalDerivative along the first step, and the loop drives the ratio f/f′ to
     * zero by secant steps scaled by delta (1 for a full step, less for damping). It ends with the
     * best iterate once steps stop shrinking for more than 20 iterations or an iterate is
     * non-finite, otherwise returns nv after maxIterations + 1 passes.
     */
    NumberValue newtonRoot(int start, int rightPar, Complex h, Complex delta, int maxIterations)
    {
        NumberValue startNV, h1NV;
        
        startNV = evaluateRange(start, rightPar, h);
        
        if (startNV.isPositive())
        {
            return startNV;
        }
        
        Complex m0, m1;
        Complex previous, current, next;
        Complex prevDiff;
        
        // The first ratio f/f′ gives a plain Newton step from h to current.
        m0 = Complex.divide(startNV.value, circleAverage(start, rightPar, h).value);
        
        if (m0.isRealNaN())
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        previous = h;
        current = Complex.subtract(h, m0);
        
        h1NV = evaluateRange(start, rightPar, current);
        
        // When both the first step and the residual are below 1e-20, current is accepted at once.
        if (m0.norm() < 1e-20 && h1NV.value.norm() < 1e-20)
        {
            return new NumberValue(current);
        }
        
        // The second derivative estimate is taken along the direction of the first step m0.
        m1 = Complex.divide(h1NV.value, directionalDerivative(start, rightPar, current, m0).value);
        
        if (m1.isRealNaN())
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        Complex residualRatio;
        int i;
        NumberValue nv = new NumberValue(0);
        NumberValue nextNV;
        
        // zL keeps every iterate so the one produced at the smallest step (index iLast) can be
        // returned; increaseCount counts iterations since dMin last improved.
        List<Complex> zL = new ArrayList<Complex>();
        double dMin = 1e200;
        double dx;
        int iLast = 0;
        int increaseCount = 0;
        
        for (i = 0; i <= maxIterations; i++)
        {
            if (!running)
            {
                return new NumberValue(2);
            }
            
            // secant step on f / f', scaled by the relaxation factor
            next = Complex.subtract(current,
                                    Complex.multiply(Complex.divide(Complex.multiply(Complex.subtract(current, previous), m1),
                                                                    Complex.subtract(m1, m0)), delta));
            
            prevDiff = Complex.subtract(current, next);
            zL.add(next);

            if (i > 0)
            {
                dx = prevDiff.norm();
                if (dx < dMin)
                {
                    iLast = i;
                    dMin = dx;
                    increaseCount = 0;
                }
                else
                {
                    ++increaseCount;
                }

                // After more than 20 steps without a smaller step, or a non-finite iterate, it
                // falls back to the best iterate; that is returned as a root only if dMin ≤ 1e-20
                // and the last residual norm ≤ 1e-18, otherwise nv gets a label.
                if (!next.isComplexFinite() || increaseCount > 20)
                {
                    next = zL.get(iLast);

                    if (dMin > 1e-20 || h1NV.value.norm() > 1e-18)
                    {
                        nv.setLabel(Strings.get(""));
                    }
                    else
                    {
                        return new NumberValue(next);
                    }

                    return nv;
                }
            }
 
            nextNV = evaluateRange(start, rightPar, next);
            residualRatio = Complex.divide(nextNV.value, circleAverage(start, rightPar, next).value);

            // A NaN ratio ends the search, with an error status only for the undamped delta of 1;
            // damped runs return nv as it stands.
            if (residualRatio.isRealNaN())
            {
                if (delta.real == 1.0)
                {
                    nv = new NumberValue(1).setText(Strings.get(""));
                }

                return nv;
            }
            
            // Shifts the two-point history for the next secant step.
            m0 = m1;
            m1 = residualRatio;
            previous = current;
            current = next;
            h1NV = nextNV;
        }
        
        return nv;
    }
    
    
    /**
     * Recursive bisection: both halves are integrated with kronrodIntegral and their sum is
     * compared with f, the parent's estimate for the whole piece. It accepts when the isNonFinite
     * test holds and the difference norm is under 200·eps, stops at depth 20 with a one-time
     * label, and otherwise recurses on each half with eps/4. The parameter depth hides the field
     * of the same name.
     */
    NumberValue adaptiveIntegrate(int start, int rightPar, Complex x1, Complex x2, Complex f, double eps, int depth)
    {
        Complex x0;
        Complex L1, R1;
        Complex i;
        Complex error;
        
        if (!running)
        {
            return new NumberValue(2);
        }
        
        // An infinite lower bound is not integrated here, since integrate swaps such bounds; it
        // yields status 1 with value 0.
        if (Double.isInfinite(x1.real))
        {
            return new NumberValue(1).setValue(new Complex(0));
        }
        
        if (Double.isInfinite(x2.real))
        {
            // An infinite upper bound is split at a finite point x0 past x1, so the finite part is
            // integrated and the rest recurses from a larger t. From x1 = 0: u = e^0 = 1, then
            // 7.3890560989306495·1 ≈ 7.39, then about 54.6, and so on until |x1| passes 100000,
            // where the tail is cut off with status −1 and value 0.
            double t = Math.abs(x1.real);
            
            // replace an infinite upper bound by a finite point beyond the lower bound
            if (t <= 100000)
            {
                double u;
                
                if (2 * t < 1)
                {
                    u = Math.exp(2 * t);
                }
                else
                {
                    u = 7.3890560989306495 * t;
                }
                
                if (x2.real > 0)
                {
                    x0 = new Complex(u,  x1.imaginary);
                }
                else
                {
                    x0 = new Complex(-u, x1.imaginary);
                }
            }
            else
            {
                return new NumberValue(-1).setValue(new Complex(0));
            }
        }
        else
        {
            x0 = new Complex((x1.real + x2.real) / 2,
                             (x1.imaginary + x2.imaginary) / 2);
        }
        
        L1 = kronrodIntegral(start, rightPar, x1, x0);
        
        R1 = kronrodIntegral(start, rightPar, x0, x2);
        
        // Non-finite half results, such as a piece reaching infinity, are left out of the sum.
        i = new Complex(0);
        
        if (L1.isComplexFinite())
        {
            i = Complex.add(i, L1);
        }
        
        if (R1.isComplexFinite())
        {
            i = Complex.add(i, R1);
        }
        
        error = Complex.subtract(f, i);
        
        if (error.isNonFinite() && error.norm() < 200 * eps)
        {
            return new NumberValue(i);
        }
        
        if (depth >= 20)
        {
            NumberValue nv = new NumberValue(i);

            if (!divergenceWarned && error.magnitude().real > 1000 * eps)
            {
                divergenceWarned = true;
                nv.setLabel(Strings.get(""));
            }

            return nv;
        }
        
        NumberValue iL, iR;
        
        // Each half is refined against its own estimate with a quarter of the tolerance.
        iL = adaptiveIntegrate(start, rightPar, x1, x0, L1, eps / 4, depth + 1);
        iR = adaptiveIntegrate(start, rightPar, x0, x2, R1, eps / 4, depth + 1);

        i = Complex.add(iL.value, iR.value);

        return new NumberValue(i);
    }
    
    
    public Complex exponentiate(Complex base, Complex exponent)
    {
        return seriesSum(base, exponent);
    }
    
    
    /**
     * Estimates the derivative at h as the mean of richardsonDerivative taken along eight
     * directions at angles iπ/8 for i from 0 to 7, each with step length 1e-5. For a function
     * differentiable in the complex sense all eight agree; if the summed distance of the estimates
     * from the mean exceeds 1e-5, the result gets a label once per evaluation.
     */
    NumberValue circleAverage(int start, int rightPar, Complex h)
    {
        final int N = 8;
        Complex[] z = new Complex[N];
        double dMax;
        int i;
        Complex a, b;
        NumberValue solveNV;
        
        double re, im, del;
        
        del = 1e-5;
        a = new Complex(0);
        
        // average of derivatives taken along N directions of the half circle
        for (i = 0; i < N; i++)
        {
            re = Math.cos(i * Math.PI / N) * del;
            im = Math.sin(i * Math.PI / N) * del;
            
            b = new Complex(re, im);
            solveNV = richardsonDerivative(start, rightPar, h, b);
            
            if (solveNV.isPositive())
            {
                return solveNV;
            }
            
            z[i] = solveNV.value;
            a = Complex.add(a, z[i]);
        }
        
        a.real /= N;
        a.imaginary /= N;
        dMax = 0;
        
        for (i = 0; i < N; i++)
        {
            dMax += Complex.subtract(z[i], a).norm();
        }
        
        NumberValue nv = new NumberValue(a);
        
        if (!precisionWarned && dMax > del)
        {
            precisionWarned = true;
            nv.setLabel(Strings.get(""));
        }
        
        return nv;
    }
    
    
    /**
     * Mixes difference quotients at steps δ and 2δ as (4·D(δ) − D(2δ))/3, which cancels the error
     * term proportional to δ². For x³ at 0, D(δ) = δ² and D(2δ) = 4δ², giving exactly 0. When
     * isNonFinite reports false for the first quotient, a value with sign −1 is returned instead.
     */
    NumberValue richardsonDerivative(int start, int rightPar, Complex h, Complex delta)
    {
        NumberValue r1NV, r2NV;
        
        r1NV = solveRoot(start, rightPar, h, delta);
        
        if (r1NV.isPositive())
        {
            return r1NV;
        }
        
        if (r1NV.value.isNonFinite())
        {
            delta = new Complex(delta.real * 2, delta.imaginary * 2);
            r2NV = solveRoot(start, rightPar, h, delta);
            
            if (r2NV.isPositive())
            {
                return r2NV;
            }
            
            Complex result = new Complex(r1NV.value.real * 4 - r2NV.value.real,
                                         r1NV.value.imaginary * 4 - r2NV.value.imaginary);
            result = Complex.divide(result, new Complex(3));
            
            return new NumberValue(result);
        }
        else
        {
            return new NumberValue(-1);
        }
    }
    
    
    /**
     * Only clears running; the computation notices at its next check and unwinds with status 2.
     */
    public void cancel()
    {
        running = false;
    }
    
    
    /**
     * Retries newtonRoot with damping factors 1, 0.7, 0.49 and so on while above 0.05, nine
     * attempts in all, allowing round(1500/√relax) iterations: 1500 for 1 and 2143 for 0.49. It
     * returns the first result that carries a status, or whose value isNonFinite but not real NaN,
     * stops on sign −1, and otherwise ends with error 1 naming the expression.
     */
    NumberValue robustSolve(int start, int rightPar, Complex h)
    {
        NumberValue nv;
        double relax, roundFactor;
        
        for (relax = 1.0; relax > 0.05; relax *= 0.7)
        {
            if (!running)
            {
                return new NumberValue(2);
            }
            
            roundFactor =  1500 / Math.sqrt(relax);
            nv = newtonRoot(start, rightPar, h, new Complex(relax), (int)Math.round(roundFactor));
            
            if (nv.isPositive())
            {
                return nv;
            }
            
            if (nv.value.isNonFinite() && !nv.value.isRealNaN())
            {
                return nv;
            }
            
            if (nv.getSign() == -1)
            {
                break;
            }

            if (relax == 1.0)
            {
                nv.setLabel(Strings.get(""));
            }
        }
        
        return new NumberValue(1).setText(Strings.get("") + expression.substring(start, rightPar + 1) + Strings.get(""));
    }
    
    
    /**
     * Derivative along direction h: h is scaled to length 1e-5 and handed to richardsonDerivative,
     * so 3+4i becomes (0.6+0.8i)·1e-5; a zero or non-finite direction is an error.
     */
    NumberValue directionalDerivative(int leftPar, int rightPar, Complex start, Complex h)
    {
        if (h.real == 0 && h.imaginary == 0 || !h.isComplexFinite())
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        NumberValue solveNV;
        Complex h_mag;
        double mag;
        double delta;
        
        mag = h.magnitude().real;
        h_mag = new Complex(h.real / mag, h.imaginary / mag);
        delta = 1e-5;
        h_mag = new Complex(h_mag.real * delta, h_mag.imaginary * delta);
        solveNV = richardsonDerivative(leftPar, rightPar, start, h_mag);
        
        if (solveNV.isPositive())
        {
            return solveNV;
        }
        
        return new NumberValue(solveNV.value);
    }
    
    
    /**
     * Maps the nodes from [−1, 1] onto the segment from x1 to x2 (mid plus or minus node times
     * half-width h), weights the midpoint and the seven mirrored pairs, and multiplies by h; the
     * segment may be slanted in the complex plane. Integrating 1 from 0 to 2 gives h = 1 and a
     * weight sum of about 2. Only the values of the samples are used; their status is not checked.
     */
    Complex kronrodIntegral(int start, int rightPar, Complex x1, Complex x2)
    {
        Complex dx = new Complex(x2.real - x1.real, x2.imaginary - x1.imaginary);
        Complex h = new Complex(dx.real / 2, dx.imaginary / 2);
        Complex mid = new Complex((x1.real + x2.real) / 2, (x1.imaginary + x2.imaginary) / 2);
        Complex[] samplePoints = new Complex[7];
        Complex[] left = new Complex[7];

        int i = 0;
        for (i = 0; i < 7; i++)
        {
            samplePoints[i] = new Complex(
                    mid.real + KRONROD_NODES[i + 1] * h.real,
                    mid.imaginary + KRONROD_NODES[i + 1] * h.imaginary);
            left[i] = new Complex(
                    mid.real - KRONROD_NODES[i + 1] * h.real,
                    mid.imaginary - KRONROD_NODES[i + 1] * h.imaginary);
        }

        NumberValue firstNV = evaluateRange(start, rightPar, mid);
        Complex sum = firstNV.value;
        sum = new Complex(sum.real * KRONROD_WEIGHTS[0], sum.imaginary * KRONROD_WEIGHTS[0]);

        for (i = 0; i < 7; i++)
        {
            samplePoints[i] = evaluateRange(start, rightPar, samplePoints[i]).value;
            left[i] = evaluateRange(start, rightPar, left[i]).value;
            sum = Complex.add(sum,
                    new Complex(
                            (samplePoints[i].real + left[i].real) * KRONROD_WEIGHTS[i + 1],
                            (samplePoints[i].imaginary + left[i].imaginary) * KRONROD_WEIGHTS[i + 1]));
        }

        return Complex.multiply(sum, h);
    }
    
    
    /**
     * For an infinite arg it hands over to estimateLimit along the real or imaginary axis.
     * Otherwise it approaches arg from eight directions, shrinking the step from 0.1 by 0.9 down
     * to 1e-10 (at most about 197 steps), and per direction keeps the extrapolation just before
     * the smallest change between successive ones if that change is at most 1e-5. The kept
     * estimates are averaged, and a summed spread above 1e-5 adds a label.
     */
    public NumberValue findAllRoots(int start, int rightPar, Complex arg)
    {
        if (Double.isInfinite(arg.real))
        {
            double sign = arg.real > 0 ? 1 : -1;
            return estimateLimit(start, rightPar, arg, new Complex(sign));
        }
        if (Double.isInfinite(arg.imaginary))
        {
            double sign = arg.imaginary > 0 ? 1 : -1;
            return estimateLimit(start, rightPar, arg, new Complex(0, sign));
        }

        final int N = 8;
        List<Complex> zL = new ArrayList<Complex>();
        Complex[] z = new Complex[N];
        Complex h;
        Complex nextZ;
        Complex sum;
        double dx;
        double size;
        int i, j;
        NumberValue nv;
        NumberValue solveNV;
        int nFound;
        int iLast = -1;
        double dDivergeMin;
        
        nFound = 0;
        sum = new Complex(0);
        
        // approach arg from N directions with shrinking steps
        for (i = 0; i < N; i++)
        {
            zL.clear();

            size = 0.1;
            dDivergeMin = 1e200;
            j = 0;
            int divergeCount = 0;

            while (size >= 1e-10)
            {
                h = new Complex(Math.cos(i * Math.PI / N) * size,
                                Math.sin(i * Math.PI / N) * size);
                solveNV = extrapolate(start, rightPar, arg, h);

                if (solveNV.isPositive())
                {
                    return new NumberValue(1).setText(Strings.get(""));
                }

                nextZ = solveNV.value;

                if (j > 0)
                {
                    dx = Complex.subtract(nextZ, zL.get(j - 1)).magnitude().real;
                    if (dx < dDivergeMin)
                    {
                        iLast = j;
                        dDivergeMin = dx;
                        divergeCount = 0;
                    }
                    else
                    {
                        ++divergeCount;
                    }

                    // More than 20 steps without a smaller change end this direction early.
                    if (divergeCount > 20) break;
                }
                
                zL.add(nextZ);
                size *= 0.9;
                ++j;
            }
            
            if (dDivergeMin > 1e-5)
            {
                new NumberValue(-1).setText(Strings.get(""));
            }
            else
            {
                // iLast is set whenever dDivergeMin drops below its 1e200 reset, so it is at least
                // 1 here.
                nextZ = zL.get(iLast - 1);
                sum = Complex.add(sum, nextZ);
                z[nFound++] = nextZ;
            }
        }
        
        if (nFound == 0)
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        else
        {
            sum.real /= nFound;
            sum.imaginary /= nFound;
            dx = 0;
            
            for (i = 0; i < nFound; i++)
            {
                dx += Complex.subtract(z[i], sum).norm();
            }
            
            nv = new NumberValue(sum);
            
            if (dx > 1e-5)
            {
                nv.setLabel(Strings.get(""));
            }
        }

        return nv;
    }
    
    
    /**
     * Checks the bounds and evaluates once at x1 so a status there is returned, then deals with
     * infinite lower bounds. If both bounds are infinite it splits at (0, x), where x is the mean
     * of the finite imaginary parts; if only x1 is, it swaps the bounds and negates, so the
     * integral from −∞ to 3 becomes minus the integral from 3 to −∞. A finite lower bound goes to
     * adaptiveIntegrate with the one-piece kronrodIntegral as first estimate and eps 1e-16.
     */
    NumberValue integrate(int start, int rightPar, Complex x1, Complex x2)
    {
        NumberValue i1NV, i2NV;
        double x;
        
        if (x1.isRealNaN())
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        if (x2.isRealNaN())
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        i1NV = evaluateRange(start, rightPar, x1);
        
        if (i1NV.isPositive())
        {
            return i1NV;
        }
        
        if (Double.isInfinite(x1.real))
        {
            if (Double.isInfinite(x2.real))
            {
                // split the whole real line at the average imaginary part
                x = ((Complex.isFinite(x1.imaginary) ? x1.imaginary : 0.0) +
                     (Complex.isFinite(x2.imaginary) ? x2.imaginary : 0.0)) / 2.0;
                i1NV = integrate(start, rightPar, x1, new Complex(0, x));
                i2NV = integrate(start, rightPar, new Complex(0, x), x2);

                return new NumberValue(Complex.add(i1NV.value, i2NV.value));
            }

            i1NV = integrate(start, rightPar, x2, x1);
            return new NumberValue(new Complex(-i1NV.value.real, -i1NV.value.imaginary));
        }
        
        return adaptiveIntegrate(start, rightPar, x1, x2, kronrodIntegral(start, rightPar, x1, x2), 1.0000000000000001e-16, 0);
    }
  
  
    /**
     * Sums f at points one unit apart in the real part along the straight line from x1 to x2, both
     * ends included: from 1 to 3 on the real axis it adds f(1) + f(2) + f(3). x2.real must not be
     * below x1.real, and equal real parts give a non-finite slope and an error. With an infinite
     * bound it stops after more than 1000 consecutive terms of norm below 1e-16; a non-finite term
     * returns the partial sum labelled with that point.
     */
    NumberValue lineIntegral(int start, int rightPar, Complex x1, Complex x2)
    {
        boolean divergent;
        int nDivergent;
        Complex x;
        Complex q;
        double slope;
        NumberValue fxNV;
        
        divergent = Double.isInfinite(x1.real) || Double.isInfinite(x2.real);
        
        if (x2.real < x1.real)
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        q = new Complex(0);
        x = new Complex(0);
        slope = (x2.imaginary - x1.imaginary) / (x2.real - x1.real);
        
        if (!Complex.isFinite(slope))
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        x.real = x1.real;
        nDivergent = 0;
        
        // sum over unit steps along the line from x1 to x2
        while (x.real <= x2.real)
        {
            if (!running)
            {
                return new NumberValue(2);
            }
            
            // The same x object is changed in place for each point along the line.
            x.imaginary = x1.imaginary + slope * (x.real - x1.real);
            fxNV = evaluateRange(start, rightPar, x);
            
            if (fxNV.isPositive())
            {
                return fxNV;
            }
            
            if (!fxNV.value.isComplexFinite())
            {
                return new NumberValue(q).setLabel(Strings.get("") + x.toString() + Strings.get(""));
            }
            
            if (divergent)
            {
                if (fxNV.value.norm() < 1e-16)
                {
                    ++nDivergent;
                }
                else
                {
                    nDivergent = 0;
                }

                if (nDivergent > 1000)
                {
                    break;
                }
            }
            
            q = Complex.add(q, fxNV.value);
            ++x.real;
        }
        
        return new NumberValue(q);
    }
  
  
    /**
     * Limit of the expression at start, approached along h: the step length shrinks from 0.1 by a
     * factor of 0.9 down to 1e-10 and each step is extrapolated. It returns the estimate just
     * before the smallest change between successive extrapolations if that change is at most 1e-5;
     * more than 20 steps without improvement end the search, and fewer than two estimates or a
     * larger change give error 1.
     */
    public NumberValue estimateLimit(int leftPar, int rightPar, Complex start, Complex h)
    {
        if (h.real == 0 && h.imaginary == 0 || !h.isComplexFinite())
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        NumberValue solveNV;
        Complex nextZ;
        Complex step;
        List<Complex> z = new ArrayList<Complex>();
        double mag;
        double size, dDivergeMin;
        double dx;
        int divergeCount;
        int iLast;
        int i;
        
        iLast = -1;
        dDivergeMin = 1e200;
        mag = h.magnitude().real;
        size = 0.1;
        i = 0;
        divergeCount = 0;
        
        while (size >= 1e-10)
        {
            step = new Complex(h.real / mag * size, h.imaginary / mag * size);
            solveNV = extrapolate(leftPar, rightPar, start, step);
            
            if (solveNV.isPositive())
            {
                return new NumberValue(1).setText(Strings.get(""));
            }
            
            nextZ = solveNV.value;

            if (i > 0)
            {
                dx = Complex.subtract(nextZ, z.get(i - 1)).magnitude().real;
                if (dx < dDivergeMin)
                {
                    iLast = i;
                    dDivergeMin = dx;
                    divergeCount = 0;
                }
                else
                {
                    ++divergeCount;
                }

                if (divergeCount > 20) break;
            }
            
            z.add(nextZ);
            size *= 0.9;
            ++i;
        }
        
        if (iLast < 1)
        {
            return new NumberValue(1).setText(Strings.get(""));
        }
        
        NumberValue nv;
        nextZ = z.get(iLast - 1);
        
        if (dDivergeMin > 1e-5)
        {
            nv = new NumberValue(1).setText(Strings.get(""));
        }
        else
        {
            return new NumberValue(nextZ);
        }

        return nv;
    }
}
