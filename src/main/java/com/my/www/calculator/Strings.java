/*
 * Five static methods that each return the String they are given unchanged; the view binding and
 * the evaluation runner wrap their string arguments in these calls.
 */
package com.my.www.calculator;

/**
 * Stands where the string literals of the app are hidden: each method returns its argument.
 */
public final class Strings {
    private Strings() {
    }

    public static String a(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String value(String s) {
        return s;
    }
}
