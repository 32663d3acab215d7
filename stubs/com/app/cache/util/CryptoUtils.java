// Stand-in for the analytics SDK's data helper (outside code the com.talmetec copy calls).
package com.app.cache.util;

import android.util.Log;

public class CryptoUtils {

    public static String stackTraceToString(Throwable th) {
        return Log.getStackTraceString(th);
    }
}
