/*
 * Thin static wrapper over one private SharedPreferences file for long values. init must run
 * first, because putLong and getLong use the fields it sets, and putLong writes synchronously with
 * commit.
 */
package com.my.www.calculator.other.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.my.www.calculator.Strings;

public class LongPrefs {

    private static final String PREFS_NAME = Strings.get("");
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value).commit();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
