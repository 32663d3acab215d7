/*
 * Wraps a Google Publisher interstitial, held as the tag, so callers can ask whether it has loaded
 * and show it once a slot is assigned.
 */
package com.d.google;

import com.ads.queue.TaskKey;
import com.d.base.AdItem;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.my.www.calculator.Strings;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAd extends AdItem {
    public InterstitialAd(@NotNull TaskKey key, @Nullable Object tag) {
        super(key, tag);
        Intrinsics.checkParameterIsNotNull(key, Strings.value(""));
    }

    @Override
    public boolean isReady() {
        // A null tag is reported as a failed cast rather than as not ready, so isReady never
        // returns false just because no ad is attached.
        if (getTag() == null) {
            throw new TypeCastException(Strings.value(""));
        }
        PublisherInterstitialAd interstitialAd = (PublisherInterstitialAd) getTag();
        return interstitialAd.isLoaded();
    }

    @Override
    public boolean updateSlot(int newSlot) {
        super.updateSlot(newSlot);
        PublisherInterstitialAd ad = (PublisherInterstitialAd) getTag();
        if (ad == null) Intrinsics.throwNpe();
        ad.show();
        return true;
    }
}
