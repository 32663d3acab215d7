// Stand-in for Google Mobile Ads (com.google.android.gms.ads.doubleclick): a full-screen ad; show() reports it
// opened and it stays up until a test's own call to dismiss().
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

public final class PublisherInterstitialAd {
    private AdListener listener;
    private boolean loaded;
    private boolean showing;

    public PublisherInterstitialAd(Context context) {
    }

    /**
     * Ignored in this stub, so any unit ID loads; the SDK requests ads for this unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        MobileAds.answerLoad(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            showing = true;
            listener.onAdOpened();
        }
    }

    /** Test hook: whether show() has put it on screen and it is not dismissed yet. */
    public boolean isShowing() {
        return showing;
    }

    /** Test hook: the user closes the shown ad. */
    public void dismiss() {
        showing = false;
        listener.onAdClosed();
    }
}
