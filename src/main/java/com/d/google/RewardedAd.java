/*
 * Wraps a rewarded video ad, held as the tag, and reports it ready only once the ad has loaded.
 */
package com.d.google;

import com.ads.queue.TaskKey;
import com.d.base.AdItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.my.www.calculator.Strings;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardedAd extends AdItem {

    public RewardedAd(@NotNull TaskKey key, @Nullable Object tag) {
        super(key, tag);
        Intrinsics.checkParameterIsNotNull(key, Strings.value(""));
    }

    @Override
    public boolean isReady() {
        // With no tag this throws instead of returning false; rendering and slot handling come
        // from the base class unchanged.
        if (getTag() == null) {
            throw new TypeCastException(Strings.value(""));
        }
        RewardedVideoAd videoAd = (RewardedVideoAd) getTag();
        return videoAd.isLoaded();
    }

}
