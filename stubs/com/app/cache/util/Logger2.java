// Stand-in for the analytics SDK's second log (outside code FileCacheUtils calls): android.util.Log while enabled.
package com.app.cache.util;

import android.util.Log;

public class Logger2 {
    public static boolean enabled = false;

    public static void debug(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }
}
