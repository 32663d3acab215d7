/*
 * Places a loaded Facebook banner into a host container for the shared AdItem flow. The banner
 * AdView is kept as the item's tag. render first takes the view out of any earlier parent and
 * clears the target container. It then attaches the view, records an analytics event and a state
 * log for the slot, and hands off to showOrDefer.
 */
package com.d.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ads.AdsContext;
import com.d.base.AdItem;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.ads.queue.TaskKey;
import com.facebook.ads.AdView;
import com.my.www.calculator.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdAdapter extends AdItem {
    public BannerAdAdapter(TaskKey key, Object tag) {
        super(key, tag);
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
    }

    @Override
    public void render(int slot, Context context, ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(container, Strings.decode(""));
        super.render(slot, context, container);
        // The tag stays null until the loader stores the AdView after a successful load, so
        // rendering earlier throws here.
        AdView adView = (AdView) getTag();
        if (adView == null) {
            Intrinsics.throwNpe();
        }
        // Detach the banner from the layout it was shown in before
        ViewParent parent = adView.getParent();
        // A view can have only one parent, so adding it to the container while still attached
        // elsewhere would throw. The cast assumes that earlier parent is a FrameLayout.
        if (parent != null) {
            ((FrameLayout) parent).removeAllViews();
        }
        // Clearing the container leaves this banner as its only child.
        container.removeAllViews();
        container.addView((View) adView);
        AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
        Context appContext = AdsContext.Companion.getAppContext();
        // Throws if the app-wide context has not been set yet.
        if (appContext == null) {
            Intrinsics.throwNpe();
        }
        analytics.trackEvent(appContext, Strings.decode(""));
        EventTracker.INSTANCE.logState(this.getKey(), slot);
        showOrDefer(slot);
    }
}
