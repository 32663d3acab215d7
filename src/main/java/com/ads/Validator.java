package com.ads;

import com.my.www.calculator.Strings;

import e.b.a.b_2;

public final class Validator {
    public static final Validator INSTANCE = new Validator();

    public final void checkArgs(String arg1, String arg2) {
        b_2.b(arg1, Strings.decode(""));
        b_2.b(arg2, Strings.decode(""));
    }

    private Validator() {
    }
}
