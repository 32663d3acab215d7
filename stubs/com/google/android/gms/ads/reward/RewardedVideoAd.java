// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward): the rewarded video; a load answers at once.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the ad unit ID and the request; the SDK requests the video for that unit.
     */
    public void loadAd(String adUnitId, PublisherAdRequest request) {
        MobileAds.answerLoad(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }
}
