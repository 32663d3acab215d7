/*
 * Wraps a Facebook InterstitialAd stored as the item's tag. isReady is true only when the ad has
 * loaded and has not been invalidated. updateSlot passes the slot to the base class, then tries to
 * show the ad.
 */
package com.d.facebook;

import com.d.base.AdItem;
import com.ads.queue.TaskKey;
import com.facebook.ads.InterstitialAd;
import com.my.www.calculator.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdAdapter extends AdItem {
    public InterstitialAdAdapter(TaskKey key, Object tag) {
        super(key, tag);
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
    }

    @Override
    public boolean isReady() {
        InterstitialAd interstitialAd = (InterstitialAd) this.getTag();
        if (interstitialAd == null) {
            Intrinsics.throwNpe();
        }
        // Loaded but invalidated ads count as not ready.
        return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    public boolean updateSlot(int slot) {
        // The base class result is discarded. The return value comes only from the ad below.
        super.updateSlot(slot);
        InterstitialAd interstitialAd = (InterstitialAd) this.getTag();
        if (interstitialAd == null) {
            Intrinsics.throwNpe();
        }
        if (!interstitialAd.isAdInvalidated()) {
            // Returns whatever show reports. An invalidated ad is never shown and yields false.
            return interstitialAd.show();
        } else {
            return false;
        }
    }
}
