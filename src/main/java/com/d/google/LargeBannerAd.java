/*
 * Shows a loaded large banner view inside a given container and reports the render to analytics.
 * The view comes from the item's tag, which LargeBannerAdLoader sets when a load succeeds, so
 * rendering before that point throws.
 */
package com.d.google;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ads.AdsContext;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.ads.queue.TaskKey;
import com.d.base.AdItem;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.www.calculator.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LargeBannerAd extends AdItem {

    public LargeBannerAd(@NotNull TaskKey key, @Nullable Object tag) {
        super(key, tag);
        Intrinsics.checkParameterIsNotNull(key, Strings.value(""));
    }


    @Override
    public void render(final int slot, @NotNull final Context context, @NotNull final ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(context, Strings.value(""));
        Intrinsics.checkParameterIsNotNull(container, Strings.value(""));
        super.render(slot, context, container);
        // A missing tag ends with a NullPointerException, not a silent skip.
        PublisherAdView adView = (PublisherAdView) getTag();
        if (adView == null) Intrinsics.throwNpe();
        ViewParent parent = adView.getParent();
        //需要先移除一次,否则导致第二次渲染时, parent不为空
        if (parent != null) {
            ((FrameLayout) parent).removeAllViews();
        }
        // The container is cleared first, so it holds only this banner view.
        container.removeAllViews();
        container.addView(adView);
        AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));

        EventTracker.INSTANCE.logState(getKey(), slot);

        showOrDefer(slot);
    }
}
