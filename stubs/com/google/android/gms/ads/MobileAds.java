// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network; every load answers at once,
// loaded, unless a test's own call to failNextLoad has made the next load fail.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;
    private static int nextErrorCode = -1;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    /** Test hook: the next load of any ad fails with this code. */
    public static void failNextLoad(int errorCode) {
        nextErrorCode = errorCode;
    }

    /** The error code the next load fails with, or -1 when it loads. */
    public static int takeLoadError() {
        int errorCode = nextErrorCode;
        nextErrorCode = -1;
        return errorCode;
    }
}
