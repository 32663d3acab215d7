/*
 * Shows a Facebook NativeBannerAd that is held as this item's tag inside a caller-supplied
 * container and reports whether that ad can still be shown. render inflates the banner layout into
 * the container, fills the AdChoices, title, social context, sponsored label and call-to-action
 * views from the ad, and registers the layout with the ad, passing only the button as clickable.
 * It then records the render in analytics and EventTracker and ends with showOrDefer. isReady
 * reads the same tag and asks the ad for its loaded and invalidated state.
 */
package com.d.facebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.AdsContext;
import com.ads.R;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.d.base.AdItem;
import com.ads.queue.TaskKey;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeBannerAd;
import com.my.www.calculator.Strings;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class NativeBannerAdItem extends AdItem {
    /**
     * The tag may be null here; render and isReady throw TypeCastException if it is still null
     * when they run.
     */
    public NativeBannerAdItem(TaskKey adKey, Object tag) {
         super(adKey, tag);
         Intrinsics.checkParameterIsNotNull(adKey, Strings.decode(""));
    }

    @Override // com.d.base.AdItem
    public void render(int slot, Context context, ViewGroup adContainer) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(adContainer, Strings.decode(""));
        // The base render runs before any view is inflated.
        super.render(slot, context, adContainer);
        Object tag = getTag();
        // A null tag throws TypeCastException, and a non-null tag of another type fails the cast
        // below with ClassCastException.
        if (tag == null) {
             throw new TypeCastException(Strings.decode(""));
        }
        NativeBannerAd nativeBannerAd = (NativeBannerAd) tag;
        // Inflated without attaching and then added explicitly; each render call adds another
        // view, since the container is not cleared here.
        View fbAdView = LayoutInflater.from(context).inflate(R.layout.fb_native_banner_ad, adContainer, false);
        adContainer.addView(fbAdView);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
        ((RelativeLayout) fbAdView.findViewById(R.id.ad_choices_container)).addView(adChoicesView, 0);
        TextView nativeAdTitle = (TextView) fbAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) fbAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) fbAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = (AdIconView) fbAdView.findViewById(R.id.native_icon_view);
        Button callToAction = (Button) fbAdView.findViewById(R.id.native_ad_call_to_action);
        // Throws if the inflated layout has no call-to-action button with this id; the same check
        // guards each text view below.
        Intrinsics.checkExpressionValueIsNotNull(callToAction, Strings.decode(""));
        callToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        callToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        Intrinsics.checkExpressionValueIsNotNull(nativeAdTitle, Strings.decode(""));
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        Intrinsics.checkExpressionValueIsNotNull(nativeAdSocialContext, Strings.decode(""));
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        Intrinsics.checkExpressionValueIsNotNull(sponsoredLabel, Strings.decode(""));
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(callToAction);
        // The icon view is passed as a MediaView, and the clickable list holds only the
        // call-to-action button.
        nativeBannerAd.registerViewForInteraction(fbAdView, (MediaView) nativeAdIcon, clickableViews);
        AnalyticsFacade analyticsFacade = AnalyticsFacade.INSTANCE;
        Context contextName = AdsContext.Companion.getAppContext();
        if (contextName == null) {
            Intrinsics.throwNpe();
        }
        analyticsFacade.trackEvent(contextName, Strings.decode(""));
        // Logged with the slot passed to render, then showOrDefer(slot) runs last, after the view
        // is fully bound.
        EventTracker.INSTANCE.logState(getKey(), slot);
        showOrDefer(slot);
    }

    @Override // com.d.base.AdItem
    public boolean isReady() {
        Object tag = getTag();
        if (tag == null) {
             throw new TypeCastException(Strings.decode(""));
        }
        NativeBannerAd nativeBannerAd = (NativeBannerAd) tag;
        // Ready only when the ad is loaded and not invalidated; for example, a loaded but
        // invalidated ad returns false.
        return nativeBannerAd.isAdLoaded() && !nativeBannerAd.isAdInvalidated();
    }
}
