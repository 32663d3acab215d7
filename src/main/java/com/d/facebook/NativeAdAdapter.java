/*
 * Shows a loaded Facebook native ad, stored as the item's tag, in a host container. isReady is
 * true only when the ad has loaded and is not invalidated. render first drops the ad's bindings to
 * any earlier view. It then inflates the native ad layout into the emptied container and fills its
 * text fields from the ad. Finally it registers the layout for interaction, logs analytics and
 * state, and passes the slot to showOrDefer.
 */
package com.d.facebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.AdsContext;
import com.ads.R;
import com.d.base.AdItem;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.ads.queue.TaskKey;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.my.www.calculator.Strings;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdAdapter extends AdItem {
    public NativeAdAdapter(TaskKey key, Object tag) {
        super(key, tag);
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
    }

    @Override
    public boolean isReady() {
        NativeAd nativeAd = (NativeAd) this.getTag();
        if (nativeAd == null) {
            // The tag is null until a loaded ad is stored. Calling isReady before that throws.
            Intrinsics.throwNpe();
        }
        return nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();
    }

    @Override
    public void render(int slot, Context context, ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(container, Strings.decode(""));
        super.render(slot, context, container);
        NativeAd nativeAd = (NativeAd) this.getTag();
        if (nativeAd == null) {
            Intrinsics.throwNpe();
        }
        // The ad may be rendered more than once, so bindings to a previous layout are released
        // before binding to the new one.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.fb_native_ad;
        // attachToRoot is false so the container can be cleared first. The view is then added
        // explicitly as its only child.
        View adView = inflater.inflate(layoutId, container, false);
        container.removeAllViews();
        container.addView(adView);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, (NativeAdBase) nativeAd, true);
        // Index 0 puts the AdChoices view ahead of any existing children in its container.
        adChoicesContainer.addView((View) adChoicesView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Each of these checks throws if the inflated layout lacks the view with that id.
        Intrinsics.checkExpressionValueIsNotNull(nativeAdTitle, Strings.decode(""));
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        Intrinsics.checkExpressionValueIsNotNull(nativeAdBody, Strings.decode(""));
        nativeAdBody.setText(nativeAd.getAdBodyText());
        Intrinsics.checkExpressionValueIsNotNull(nativeAdSocialContext, Strings.decode(""));
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        Intrinsics.checkExpressionValueIsNotNull(nativeAdCallToAction, Strings.decode(""));
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action. The
        // text is set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        Intrinsics.checkExpressionValueIsNotNull(sponsoredLabel, Strings.decode(""));
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the call-to-action button is passed as a clickable view.
        List<View> views = (List) (new ArrayList());
        views.add(nativeAdCallToAction);
        // Binds the whole inflated layout, the media view and the icon view to the ad so the SDK
        // can track them.
        nativeAd.registerViewForInteraction(adView, (MediaView) nativeAdMedia, (MediaView) nativeAdIcon, views);
        AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
        Context appContext = AdsContext.Companion.getAppContext();
        // Throws if the app-wide context has not been set.
        if (appContext == null) {
            Intrinsics.throwNpe();
        }
        analytics.trackEvent(appContext, Strings.decode(""));
        EventTracker.INSTANCE.logState(this.getKey(), slot);
        // Runs after the view is bound, so the state log and showOrDefer see a fully populated
        // layout.
        showOrDefer(slot);
    }
}
