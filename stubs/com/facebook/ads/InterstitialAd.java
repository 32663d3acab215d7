// Stand-in for Facebook Audience Network (com.facebook.ads): a full-screen ad; show() reports it displayed
// and it stays up until a test's own call to dismiss().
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
        AudienceNetworkAds.answerLoad(this, listener, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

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

    /** Test hook: the user closes the shown ad. */
    public void dismiss() {
        showing = false;
        listener.onInterstitialDismissed(this);
    }
}
