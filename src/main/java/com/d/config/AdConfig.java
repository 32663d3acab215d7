/*
 * Holds eight string settings, each set once from Strings.decode in the static initializer and
 * read through getters on one shared instance. The fields are static, so every reference to the
 * class sees the same values.
 */
package com.d.config;

import com.my.www.calculator.Strings;

public final class AdConfig {
    /**
     * The constructor is private, so callers reach the getters through this single shared object.
     */
    public static final AdConfig INSTANCE = new AdConfig();
    private static String key0;
    private static String key1;
    private static String key2;
    private static String key3;
    private static String key4;
    private static String key5;
    private static String key6;
    private static String key7;

    private AdConfig() {
    }

    static {
        // Runs once, when the class is first initialized. If decode throws here, the first use of
        // the class fails with an initializer error.
        key0 = Strings.decode("");
        key1 = Strings.decode("");
        key2 = Strings.decode("");
        key3 = Strings.decode("");
        key4 = Strings.decode("");
        key5 = Strings.decode("");
        key6 = Strings.decode("");
        key7 = Strings.decode("");
    }

    public final String getKey0() {
        return key0;
    }

    public final String getKey1() {
        return key1;
    }

    public final String getKey2() {
        return key2;
    }

    public final String getKey3() {
        return key3;
    }

    public final String getKey4() {
        return key4;
    }

    public final String getKey5() {
        return key5;
    }

    public final String getKey6() {
        return key6;
    }
}
