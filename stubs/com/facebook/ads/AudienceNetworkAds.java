// Stand-in for Facebook Audience Network (com.facebook.ads): no network; every load answers at once
// through the ad's listener, loaded, unless a test's own call to failNextLoad has made the next load fail.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;
    private static AdError nextError;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Test hook: the next load of any ad fails with this code. */
    public static void failNextLoad(int errorCode) {
        nextError = new AdError(errorCode, "failed by test");
    }

    /** Answers a load: returns true when loaded, else tells the listener the error. */
    static boolean answerLoad(Ad ad, AdListener listener) {
        AdError error = nextError;
        nextError = null;
        if (error != null) {
            listener.onError(ad, error);
            return false;
        }
        return true;
    }
}
