/*
 * Rewrites expression text into normalized, tagged forms through chains of literal and regex
 * string substitutions. classifyExpression normalizes the text, looks for operator tokens set off
 * by spaces and, when it finds any, runs the text through cleanFormula and wrapExpression with the
 * list of operators found. parseTyped instead splits text into a simple or argumented form.
 * cleanFormula runs encodeLengths, a fixed substitution list and normalizeStructure in that order,
 * while finalizeInput and formatExpression both begin with applyReplacements, and formatExpression
 * ends with balanceBrackets. The only state shared between calls is the static replacements list,
 * which applyReplacements clears and rebuilds on every call.
 */
package com.my.www.engine;

import android.text.TextUtils;

import com.my.www.calculator.Strings;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionParser {

    /**
     * Tags placed in element 0 of the arrays returned by classifyExpression and parseTyped, so
     * callers can tell which shape the rest of the array has.
     */
    public static final String KIND_ARGUMENTED = Strings.a("");
    public static final String KIND_SIMPLE = Strings.a("");
    public static final String KIND_OPERATOR = Strings.a("");

    /**
     * Candidates checked by classifyExpression, in array order, which is also the order they
     * appear in the joined operator list.
     */
    private static final String[] operatorTokens = new String[]{
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a(""),
            Strings.a("")
    };
    private static final String[] delimiterPair = {
            Strings.a(""), Strings.a("")
    };


    /**
     * Builds one wrapped string from several expressions, with the same outer layout that
     * wrapExpression gives a single expression. A null array returns the empty string, and empty
     * or null entries are skipped.
     */
    public static String joinTokens(String[] tokenArray, String defaultOperator) {
        String result = "";

        if (tokenArray == null) {
            return result;
        }

        StringBuilder tokens = new StringBuilder();
        tokens.append(Strings.a(""));
        for (int x = 0; x < tokenArray.length; x++) {
            if (!TextUtils.isEmpty(tokenArray[x])) {
                // Writes the finalized text back into the caller's array, so the entries are
                // changed after the call.
                tokenArray[x] = finalizeInput(tokenArray[x]);
                tokens.append(tokenArray[x]);
                tokens.append(Strings.a(""));
            }
        }
        // Drops the last character appended, which is the trailing separator after the final kept
        // token. The separator appended in the loop must therefore be exactly one character long
        // for it to be removed whole.
        tokens.deleteCharAt(tokens.length() - 1);
        tokens.append(Strings.a(""));
        tokens.append(Strings.a(""));
        tokens.append(Strings.a(""));
        tokens.append(defaultOperator);
        tokens.append(Strings.a(""));
        tokens.append(Strings.a(""));
        result = tokens.toString();

        return result;
    }

    /**
     * Returns every non-overlapping match of the regex, in order and keeping duplicates. Null or
     * empty formula text gives null rather than an empty list. A null or empty pattern gives a
     * one-element list that holds the whole formula.
     */
    public static ArrayList<String> findMatches(String formula, String pattern) {
        ArrayList<String> result;
        if (formula == null || formula.isEmpty()) {
            return null;
        }
        result = new ArrayList<>();
        if (pattern == null || pattern.isEmpty()) {
            result.add(formula);
            return result;
        }
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(formula);
        while (m.find()) {
            result.add(m.group());
        }
        return result;
    }

    /**
     * Refills the shared list from scratch, so repeated calls never stack duplicate entries. Each
     * Replacement takes the inserted text first and the searched text second.
     */
    private static void initReplacements() {
        replacements.clear();
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        // Occurrences of the infinity sign U+221E are swapped for the first argument, because the
        // constructor's first parameter is the replacement.
        replacements.add(new Replacement(Strings.a(""), Character.toString('\u221e')));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
        replacements.add(new Replacement(Strings.a(""), Strings.a("")));
    }

    private static ArrayList<Replacement> replacements = new ArrayList<>();

    /**
     * Returns a two-element array: the kind tag, or the empty string when no operator is found,
     * followed by the text. Null or empty input makes normalizeText return null, and the contains
     * call below then throws NullPointerException.
     */
    public static String[] classifyExpression(String expression) {

        String operatorFound = "";
        String normalizedExpression = normalizeText(expression);
        String[] result = new String[]{"", normalizedExpression};

        for (String operator : operatorTokens) {
            // Requiring a space on each side stops an operator from matching inside a longer word.
            if (normalizedExpression.contains(" " + operator + " ")) {
                operatorFound += operator + Strings.a("");
            }
        }
        if (!TextUtils.isEmpty(operatorFound)) {
            // Removes the separator left after the last operator found. For example, two hits give
            // op1, sep, op2, sep, and trimming one character leaves op1, sep, op2.
            operatorFound = operatorFound.substring(0, operatorFound.length() - 1);
            normalizedExpression = wrapExpression(cleanFormula(normalizedExpression), operatorFound);
            result = new String[]{KIND_OPERATOR, normalizedExpression};
            return result;
        }

        return result;

    }

    /**
     * Counts non-overlapping occurrences by resuming each search just past the previous match. For
     * example, "aaaa" with "aa" finds positions 0 and 2 and returns 2, not 3. The delimiter must
     * be non-empty, because position advances by its length, and a null formula throws.
     */
    public static int countOccurrences(String formula, String delimiter) {
        int position = 0;
        int tokenCount = 0;
        while (true) {
            position = formula.indexOf(delimiter, position);
            if (position == -1)
                break;
            else {
                tokenCount++;
                position += delimiter.length();
                continue;
            }
        }

        return tokenCount;

    }

    public static String[] parseTyped(String formula) {

        String[] result = null;
        // Repeats the replace until no occurrence is left, because a single pass can create a new
        // occurrence where pieces join.
        while(formula.contains(Strings.a(""))) {
            formula = formula.replace(Strings.a(""), Strings.a(""));
        }
        // The argument is a regex, and String.split drops trailing empty pieces, so text that ends
        // in the splitter yields one piece.
        String[] strings = formula.split(Strings.a(""));
        if (strings.length == 1) {
            result = new String[]{KIND_SIMPLE, cleanFormula(strings[0])};
            return result;
        }
        if (strings.length == 2) {
            // An argument part that is blank after trimming is treated as no argument at all.
            if (TextUtils.isEmpty(strings[1].trim())) {
                result = new String[]{KIND_SIMPLE, cleanFormula(strings[0])};
                return result;
            }
            // The argument text is passed through raw; only the head goes through cleanFormula.
            result = new String[]{KIND_ARGUMENTED, cleanFormula(strings[0]), strings[1]};
            return result;
        }

        // More than two pieces falls through and returns null, so callers must check for null.
        return result;

    }

    /**
     * Single-expression form of joinTokens: the expression is finalized, wrapped and followed by
     * the operator list.
     */
    public static String wrapExpression(String expression, String defaultOperator) {

        StringBuilder tokens = new StringBuilder();
        tokens.append(Strings.a(""));
        tokens.append(finalizeInput(expression));
        tokens.append(Strings.a(""));
        // Removes one character, the last one appended just above, keeping the layout identical to
        // joinTokens.
        tokens.deleteCharAt(tokens.length() - 1);
        tokens.append(Strings.a(""));
        tokens.append(Strings.a(""));
        tokens.append(Strings.a(""));
        tokens.append(defaultOperator);
        tokens.append(Strings.a(""));
        tokens.append(Strings.a(""));
        return tokens.toString();

    }

    /**
     * Trims the text and peels one enclosing pair before splitting on a regex.
     */
    public static String[] splitArgs(String expression) {

        String[] args;
        expression = expression.trim();
        if (expression.startsWith(Strings.a("")) && expression.endsWith(Strings.a(""))) {
            // Cuts exactly one character from each end, so the start and end markers checked above
            // must each be one character long.
            expression = expression.substring(1, expression.length() - 1);
        }
        args = expression.split(Strings.a(""));


        return args;

    }

    /**
     * Returns null for null or empty input, so callers must handle null. The removals run in
     * sequence, so a later one can match text that an earlier removal brought together.
     */
    public static String normalizeText(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        // strip a fixed set of substrings
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        input = input.replace(Strings.a(""), "");
        return input;

    }

    /**
     * Returns null for empty input. Otherwise the text goes through length encoding,
     * substitutions, structural normalization and more substitutions. If normalizeStructure finds
     * an odd separator count, it returns "" and that empty string flows through to the result.
     */
    public static String cleanFormula(String expression) {

        if (TextUtils.isEmpty(expression)) {
            return null;
        }

        // Runs first, so the length prefixes are added before any later step can change the
        // segments they measure.
        expression = encodeLengths(expression);
        expression = expression.replace(Strings.a(""), "");
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = normalizeStructure(expression);
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), "");
        // Spaces are stripped only at the end, because normalizeStructure depends on spaces both
        // as padding and as the target of its replaceFirst calls.
        expression = expression.replace(" ", "");

        return expression;

    }

    /**
     * Assumes each regex match splits into at least two pieces, since toks[1] is read. For
     * example, a second piece "abc" is rewritten as prefix, 3, middle, "abc".
     */
    public static String encodeLengths(String expression) {

        // prefix the second segment of each match with its length
        String[] toks;
        ArrayList<String> matches = findMatches(expression, Strings.a(""));
        for (int i = 0; i < matches.size(); i++) {
            toks = matches.get(i).split(Strings.a(""));
            // String.replace changes every copy of this match at once, so a repeated match is
            // rewritten on its first iteration and finds nothing to change on later ones.
            expression = expression.replace(matches.get(i), Strings.a("") + toks[1].length() + Strings.a("") + toks[1]);
        }
        return expression;

    }

    /**
     * Runs three phases. First it expands each marked region, then it rewrites a set of markers
     * until no rule fires, and finally it converts separators in pairs. Malformed input yields "".
     */
    public static String normalizeStructure(String expression) {

        while (expression.contains(Strings.a(""))) {

            // Quoting makes the marker split literally, and the limit of 2 cuts only at the first
            // occurrence, leaving later markers for the next pass of the loop.
            String[] parts = expression.split(quote(Strings.a("")), 2);
            // The padding space keeps a trailing piece non-empty, so split does not drop it.
            String rest = parts[1] + " ";

            String[] tokens = rest.split(Strings.a(""));

            String temp = "";
            int tortise = 0;
            int hare;

            for (int x = 0; x < tokens.length; x++) {

                temp += tokens[x];
                // Whenever the index reaches the current end point, the end point is recomputed
                // from the occurrence count in the text gathered so far. For example, tokens a, b,
                // c with a count of 2 in "a" push the end to index 2. At index 2 the count is
                // recounted, and if it is still 2, the end stays at 2.
                if (x == tortise) {
                    hare = countOccurrences(temp, Strings.a(""));
                    tortise = hare;
                }

                // At the end point a closing piece is appended; before it, tokens are joined. The
                // final token gets no joiner after it.
                if (x == tortise) {
                    temp += Strings.a("");
                } else if (x != tokens.length - 1) {
                    temp += Strings.a("");
                }

            }
            // The rebuilt text must not bring back the marker, or the enclosing while loop would
            // not end.
            expression = parts[0] + Strings.a("") + temp;

        }

        // Each pass tries six rewrite rules, and the loop stops as soon as a pass changes nothing
        // or the guard text disappears.
        boolean change = true;
        while (expression.contains(Strings.a("")) && change) {

            change = false;

            if (expression.contains(Strings.a(""))) {
                // Every piece after the first gets a prefix, and this rule also swaps the piece's
                // first space for other text.
                String[] parts = expression.split(Strings.a(""));
                expression = parts[0];
                for (int x = 1; x < parts.length; x++) {
                    parts[x] = Strings.a("") + parts[x].replaceFirst(" ", Strings.a(""));
                    expression += parts[x];
                }
                change = true;
            }

            if (expression.contains(Strings.a(""))) {
                String[] parts = expression.split(Strings.a(""));
                expression = parts[0];
                for (int x = 1; x < parts.length; x++) {
                    parts[x] = Strings.a("") + parts[x];
                    expression += parts[x];
                }
                change = true;
            }

            if (expression.contains(Strings.a(""))) {
                String[] parts = expression.split(Strings.a(""));
                expression = parts[0];
                for (int x = 1; x < parts.length; x++) {
                    parts[x] = Strings.a("") + parts[x].replaceFirst(" ", Strings.a(""));
                    expression += parts[x];
                }
                change = true;
            }

            if (expression.contains(Strings.a(""))) {
                String[] parts = expression.split(Strings.a(""));
                expression = parts[0];
                for (int x = 1; x < parts.length; x++) {
                    parts[x] = Strings.a("") + parts[x];
                    expression += parts[x];
                }
                change = true;
            }

            if (expression.contains(Strings.a(""))) {
                String[] parts = expression.split(Strings.a(""));
                expression = parts[0];
                for (int x = 1; x < parts.length; x++) {
                    parts[x] = Strings.a("") + parts[x].replaceFirst(" ", Strings.a(""));
                    expression += parts[x];
                }
                change = true;
            }

            if (expression.contains(Strings.a(""))) {
                String[] parts = expression.split(Strings.a(""));
                expression = parts[0];
                for (int x = 1; x < parts.length; x++) {
                    parts[x] = Strings.a("") + parts[x];
                    expression += parts[x];
                }
                change = true;
            }

        }

        String text = expression.replace(Strings.a(""), Strings.a("")).replace(Strings.a(""), Strings.a(""));
        // The appended space keeps a separator at the very end from being dropped by split, so the
        // piece count minus one equals the number of separators. For example, four separators give
        // five pieces, so the count is 4.
        int separatorCount = (text + " ").split(Strings.a("")).length - 1;
        // an odd number of separators means the input is malformed
        if (separatorCount % 2 != 0) {
            return "";
        }

        // Each pass rewrites the first remaining separator as an opener and the next one as a
        // closer. The even count checked above guarantees every opener has a partner. replaceFirst
        // takes regex patterns.
        while (text.contains(Strings.a(""))) {
            text = text.replaceFirst(Strings.a(""), Strings.a("")).replaceFirst(Strings.a(""), Strings.a(""));
        }

        return text;
    }

    /**
     * Wraps the text so that regex methods such as split treat it literally.
     */
    public static String quote(String element) {
        return Pattern.quote(element);
    }

    /**
     * Display-side pipeline: shared replacements, removal and collapsing passes, a fixed set of
     * substitutions and finally bracket padding.
     */
    public static String formatExpression(String expression) {

        String temp = applyReplacements(expression);
        expression = temp;
        temp = Strings.a("");
        String replacement = "";
        // The first pass deletes every copy of temp, using an empty replacement. Only if the
        // checked text is still present does the loop repeat with a different target and
        // replacement.
        while (true) {
            expression = expression.replace(temp, replacement);
            if (!expression.contains(Strings.a(""))) {
                break;
            }
            temp = Strings.a("");
            replacement = Strings.a("");
        }
        // Repeats until no match is left, since one replace can form a new occurrence where
        // neighbours join.
        while (expression.contains(Strings.a(""))) {
            expression = expression.replace(Strings.a(""), Strings.a(""));
        }
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = balanceBrackets(expression);

        return expression;
    }

    /**
     * Counts each bracket kind without regard to order, so ")(" counts as balanced and is returned
     * unchanged. For example, "((1)" has two openers and one closer, so one closer is appended.
     */
    public static String balanceBrackets(String expression) {

        // count occurrences
        int bC1 = 0, bC2 = 0;
        int sqC1 = 0, sqC2 = 0;
        int crC1 = 0, crC2 = 0;
        for (char c : expression.toCharArray()) {
            switch (c) {
                case '(': {
                    bC1++;
                    break;
                }
                case ')': {
                    bC2++;
                    break;
                }
                case '[': {
                    sqC1++;
                    break;
                }
                case ']': {
                    sqC2++;
                    break;
                }
                case '{': {
                    crC1++;
                    break;
                }
                case '}': {
                    crC2++;
                    break;
                }
                default: {
                    break;
                }

            }
        }

        // Missing closers are appended at the end, and surplus closers are matched by openers
        // inserted at the front.
        StringBuilder temp = new StringBuilder(expression);
        int n;
        if (bC1 > bC2) {
            n = bC1 - bC2;
            for (int x = 0; x < n; x++) {
                temp.append(Strings.a(""));
            }
        } else if (bC2 > bC1) {
            n = bC2 - bC1;
            for (int x = 0; x < n; x++) {
                temp.insert(0, Strings.a(""));
            }
        }

        if (sqC1 > sqC2) {
            n = sqC1 - sqC2;
            for (int x = 0; x < n; x++) {
                temp.append(Strings.a(""));
            }
        } else {
            // When the counts are equal, n is 0 and nothing is inserted, so this else behaves like
            // the else-if used for parentheses.
            n = sqC2 - sqC1;
            for (int x = 0; x < n; x++) {
                temp.insert(0, Strings.a(""));
            }
        }

        if (crC1 > crC2) {
            n = crC1 - crC2;
            for (int x = 0; x < n; x++) {
                temp.append(Strings.a(""));
            }
        } else {
            n = crC2 - crC1;
            for (int x = 0; x < n; x++) {
                temp.insert(0, Strings.a(""));
            }
        }

        return temp.toString();
    }

    /**
     * Applies the shared replacements, then conditional fixes and a collapse loop. An empty result
     * comes back unchanged.
     */
    public static String finalizeInput(String expression) {

        // replacements
        String temp = applyReplacements(expression);
        if (TextUtils.isEmpty(temp)) {
            return temp;
        }

        // The text is appended only when it is absent, so it never appears twice because of this
        // step.
        if (!temp.contains(Strings.a(""))) {
            temp += Strings.a("");
        }

        if (!temp.contains(Strings.a(""))) {
            temp = temp.replace(Strings.a(""), Strings.a(""));
        }

        // Repeats until stable, because one replace can produce a fresh match at a join.
        while (temp.contains(Strings.a(""))) {
            temp = temp.replace(Strings.a(""), Strings.a(""));
        }

        return temp;

    }

    /**
     * Null or empty input is returned as is; otherwise three literal substitutions are applied in
     * order.
     */
    public static String cleanupTokens(String expression) {
        if (TextUtils.isEmpty(expression)) {
            return expression;
        }
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));
        expression = expression.replace(Strings.a(""), Strings.a(""));

        return expression;
    }

    /**
     * Rebuilds the shared list on every call, then applies each substitution in list order, so the
     * output of one entry can be matched by a later one.
     */
    public static String applyReplacements(String expression) {

        initReplacements();
        // Each String.replace is literal and changes every occurrence of the target.
        for (Replacement r : replacements) {
            expression = expression.replace(r.target, r.replacement);
        }

        return expression;
    }

    /**
     * Pairs a searched string with the text that takes its place.
     */
    private static class Replacement {

        String replacement;
        String target;

        /**
         * The parameter order is the replacement first and the target second, the reverse of how
         * applyReplacements uses the pair.
         */
        Replacement(String replacement, String target) {
            this.replacement = replacement;
            this.target = target;
        }

    }


}
