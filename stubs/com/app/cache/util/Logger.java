// Stand-in for the analytics SDK's log (outside code the com.talmetec/com.config copies and DeviceIdentifier call):
// android.util.Log while enabled.
package com.app.cache.util;

import android.util.Log;

public class Logger {
    public static boolean enabled = false;
    private static final String TAG = Logger.class.getSimpleName();

    public static void error(Throwable th) {
        if (enabled) Log.e(TAG, "", th);
    }

    public static void errorMessage(String message) {
        if (enabled) Log.e(TAG, message);
    }

    public static void errorWithError(String message, Throwable th) {
        if (enabled) Log.e(TAG, message, th);
    }

    public static void errorWith(String tag, String message, Throwable th) {
        if (enabled) Log.e(tag, message, th);
    }

    public static void warn(String message) {
        if (enabled) Log.w(TAG, message);
    }

    public static void warn(String tag, String message) {
        if (enabled) Log.w(tag, message);
    }

    public static void warnWith(String tag, String message, Throwable th) {
        if (enabled) Log.w(tag, message, th);
    }

    public static void warnWithError(String message, Exception e) {
        if (enabled) Log.w(TAG, message, e);
    }

    public static void info(String tag, String message) {
        if (enabled) Log.i(tag, message);
    }

    public static void infoWith(String tag, String message, Throwable th) {
        if (enabled) Log.i(tag, message, th);
    }

    public static void infoWithError(String tag, Throwable th) {
        if (enabled) Log.i(tag, "", th);
    }

    public static void debug(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }
}
