// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no network; every load answers at once (on the
// main thread, as the SDK calls back), loaded, unless a test's own call to failNextLoad has made the next
// load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.function.IntConsumer;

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

    /** Answers a load on the main thread: runs onLoaded, or onFailed with the error code. */
    public static void answerLoad(IntConsumer onFailed, Runnable onLoaded) {
        int errorCode = nextErrorCode;
        nextErrorCode = -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorCode >= 0) {
                onFailed.accept(errorCode);
            } else {
                onLoaded.run();
            }
        });
    }
}
