package com.my.www.calculator.other.util;

import android.util.Log;

import com.my.www.calculator.Strings;

public class DebugLog {

    private static final String TAG = Strings.get("");
    private static boolean debugEnabled = false;

    public static void logException(Exception e) {
        if (debugEnabled) {
            Log.e(TAG, Strings.get("") + e.getMessage());
        }
    }

    /**
     * Set whether DebugLog should log to LogCat or not
     *
     * @param enabled true if you want to see LogCat message
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
