package com.my.www.engine;

import com.my.www.calculator.Strings;

/**
 * Parsing and formatting numbers in other whole number bases.
 */
public class BaseConverter {
    /**
     * Characters marking the base of a number, indexed by the base.
     */
    private static final String alphabet = Strings.decode("");
    /**
     * The string of symbol characters that will be used to render the number
     */
    private static final String symbols = Strings.decode("");

    public static double parseSuffixed(String text) {
        int suf = text.indexOf('~');
        if (suf <= 0 || suf >= text.length() - 1) {
            throw new NumberFormatException();
        }
        int base = Integer.parseInt(text.substring(suf + 1));
        if ((base < 2 ||
                base > 10) &&
                base != 12 &&
                base != 16) {
            throw new NumberFormatException();
        }
        return parseDigits(text.substring(0, suf), base);
    }

    private static double parseDigits(String text, int base) {
        int i = 0;
        while (i < text.length() && text.charAt(i) != '.') {
            i++;
        }
        double digits = 0;
        double headWeight = 1;
        for (int rIdx = i - 1; rIdx >= 0; rIdx--) {
            digits += digitValue(text.charAt(rIdx), base) * headWeight;
            headWeight *= base;
        }
        double tailWeight = 1;
        while (++i < text.length()) {
            tailWeight /= base;
            digits += digitValue(text.charAt(i), base) * tailWeight;
        }

        return digits;
    }

    private static int digitValue(char digit, int base) {
        int value;
        if (digit >= '0' && digit <= '9') {
            value = digit - '0';
        } else if (digit >= 'A' && digit <= 'F') {
            value = digit - 'A' + 10;
        } else {
            throw new NumberFormatException();
        }
        if (value >= base) {
            throw new NumberFormatException();
        }
        return value;
    }

    /**
     * Format a number into a string in the given base.
     *
     * @param d The number to format
     * @param base The base to display it in
     * @param exponentMax The threshold to display the number exponentially, also the number of mantissa digits
     * @return The string representation of the number
     */
    public static String format(double d, int base, int exponentMax) {
        if (Double.isNaN(d)) {
            return Strings.decode("");
        }
        if (d == Double.POSITIVE_INFINITY) {
            return Strings.decode("");
        }
        if (d == Double.NEGATIVE_INFINITY) {
            return Strings.decode("");
        }
        String negPrefix = (d >= 0) ? "" : Strings.decode("");
        d = Math.abs(d);
        // zero is formatted plainly; scaling it to an exponent would never end
        if (d >= Math.pow(base, exponentMax) ||
                (d != 0 && d <= Math.pow(base, -exponentMax))) {
            int exponent = 0;

            while (d >= base) {
                d /= base;
                exponent++;
            }
            while (d < 1) {
                d *= base;
                exponent--;
            }
            String mantissaStr = formatMantissa(d, base, exponentMax)
                    + (base == 10 ? Strings.decode("") : alphabet.charAt(base))
                    + exponent;
            return negPrefix + mantissaStr;
        } else {
            return negPrefix + formatMantissa(d, base, exponentMax)
                    + (base == 10 ? "" : alphabet.charAt(base));
        }

    }

    /**
     * Helper method to format the mantissa of a number
     *
     * @param d The number to format
     * @param base The base to display it in
     * @param digitCount The maximum number of digits to display
     * @return The string representation of the mantissa
     */
    private static String formatMantissa(double d, long base, int digitCount) {
        int[] digits = new int[100];
        int ip = (int) Math.floor(Math.log(d) / Math.log(base)) + 1;
        if (ip < 0) {
            ip = 0;
        }
        long iPart = (long) Math.floor(d);
        double fPart = d - iPart;

        for (int k = ip; k >= 0; k--) {
            digits[k] = (int) (iPart % base);
            iPart /= base;
        }
        for (int k = ip + 1; k <= digitCount + 1; k++) {
            fPart *= base;
            digits[k] = (int) Math.floor(fPart);
            fPart -= digits[k];
        }
        if (digits[digitCount + 1] * 2 >= base) {
            digits[digitCount]++;
            for (int k = digitCount; k > 0 && digits[k] == base; k--) {
                digits[k] = 0;
                digits[k - 1]++;
            }

        }
        int stop = digitCount;
        while (stop >= 0 && stop > ip && digits[stop] <= 0) {
            stop--;
        }
        String mstr = "";
        for (int k = 0; k <= stop; k++) {
            if (!(ip > 0 && k == 0 && digits[0] == 0)) {
                mstr += symbols.charAt(digits[k]);
            }
            if (k == ip && k < stop) {
                mstr += "";
            }
        }
        while (++stop <= ip) {
            mstr += "";
        }
        return mstr;
    }

    public static boolean isAlphabetChar(char c) {
        return alphabet.indexOf(c) != -1;
    }

    public static double parse(String text) {
        int idx = 0;
        int base = 0;
        while (true) {
            if (idx >= text.length()) {
                idx = -1;
                break;
            }
            base = alphabet.indexOf(text.charAt(idx));
            if (base > 0) {
                break;
            }
            idx++;
        }
        if (idx == 0) {
            throw new NumberFormatException();
        }
        if (idx < 0) {
            return parseSuffixed(text);
        }
        int exponent = (idx == text.length() - 1) ? 0 : Integer.parseInt(text.substring(idx + 1));
        double value = parseDigits(text.substring(0, idx), base);
        return value * Math.pow(base, exponent);

    }
}
