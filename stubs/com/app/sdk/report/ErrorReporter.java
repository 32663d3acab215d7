// Stand-in for the analytics SDK's internal error reporter (outside code FileCacheUtils calls): logs locally.
package com.app.sdk.report;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {

    public static void report(Context context, Throwable th) {
        Log.e(ErrorReporter.class.getSimpleName(), String.valueOf(th), th);
    }
}
