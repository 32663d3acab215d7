// Stand-in for Facebook Audience Network (com.facebook.ads): no network; every load answers at once (on the
// main thread, as the SDK calls back) through the ad's listener, loaded, unless a test's own call to
// failNextLoad has made the next load fail.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;
    private static AdError nextError;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    /**
     * This stub marks the SDK initialized within this call, while Audience Network initializes in
     * the background, so its isInitialized turns true only later.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    /** Test hook: the next load of any ad fails with this code. */
    public static void failNextLoad(int errorCode) {
        nextError = new AdError(errorCode, "failed by test");
    }

    /** Answers a load on the main thread: runs onLoaded, or tells the listener the error. */
    static void answerLoad(final Ad ad, final AdListener listener, final Runnable onLoaded) {
        final AdError error = nextError;
        nextError = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(ad, error);
                } else {
                    onLoaded.run();
                }
            }
        });
    }
}
