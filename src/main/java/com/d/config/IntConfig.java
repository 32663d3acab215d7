/*
 * Exposes two fixed integer settings, 1 and 2, through getters on a single shared instance. The
 * values are set once, at class initialization.
 */
package com.d.config;

public final class IntConfig {
    public static final IntConfig INSTANCE = new IntConfig();
    private static int firstValue;
    private static int secondValue;

    private IntConfig() {
    }

    static {
        firstValue = 1;
        secondValue = 2;
    }

    public final int getFirstValue() {
        return firstValue;
    }

    public final int getSecondValue() {
        return secondValue;
    }
}
