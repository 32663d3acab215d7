// Stand-in for Facebook Audience Network (com.facebook.ads): a full-screen ad; show() reports it displayed
// and it stays up.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean showing;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answerLoad(this, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false in this stub; in Audience Network a loaded ad becomes invalidated once it
     * expires.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        showing = true;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** Test hook: whether show() has put it on screen and it is not dismissed yet. */
    public boolean isShowing() {
        return showing;
    }
}
