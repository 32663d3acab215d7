/*
 * Rejects null arguments: checkArgs throws through Intrinsics when either string is null and
 * otherwise does nothing.
 */
package com.ads;

import com.my.www.calculator.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class Validator {
    public static final Validator INSTANCE = new Validator();

    public final void checkArgs(String arg1, String arg2) {
        Intrinsics.checkParameterIsNotNull(arg1, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(arg2, Strings.decode(""));
    }

    private Validator() {
    }
}
