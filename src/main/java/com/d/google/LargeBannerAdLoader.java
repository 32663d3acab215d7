/*
 * Loads one large publisher banner view for the loader's TaskKey. A successful load clears the key
 * from AdKeyRegistry, tags the item with the view and adds it to AdCache. It also hands the item
 * to any AdLoadListener registered for the slot. A failure clears the key and, only while the
 * loader is enabled, runs its listener task. Opening the ad removes the item from the cache.
 */
package com.d.google;

import com.ads.AdManagerRegistry;
import com.ads.AdsContext;
import com.ads.Validator;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.ads.queue.QueueTask;
import com.ads.queue.TaskKey;
import com.d.base.AdLoadListener;
import com.d.base.AdLoader;
import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.www.calculator.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class LargeBannerAdLoader extends AdLoader {

    public LargeBannerAdLoader(int slot, @NotNull TaskKey key) {
        super(slot, key);
        Intrinsics.checkParameterIsNotNull(key, Strings.value(""));
    }


    @Override
    public void load() {
        final LargeBannerAd item = new LargeBannerAd(getAdKey(), null);
        final PublisherAdView adView = new PublisherAdView(AdsContext.Companion.getAppContext());
        // A fixed large-banner size is used here; SmartBannerAdLoader uses the smart banner size
        // instead.
        adView.setAdSizes(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getAdKey().getLabel());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                HashMap<String, String> params = new HashMap<>();
                params.put(Strings.value(""), "" + i);
                AnalyticsFacade.INSTANCE.trackEventWithParams(AdsContext.Companion.getAppContext(), Strings.value(""), params);
                EventTracker.INSTANCE.logEventValue(getAdKey(), getSlot(), i);
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value("") + i);
                AdKeyRegistry.Companion.getInstance().getKeys().remove(getAdKey());
                // A disabled loader keeps the failure in analytics but does not continue with its
                // listener task.
                if (isEnabled()) {
                    QueueTask task = getListener();
                    if (task == null) Intrinsics.throwNpe();
                    task.execute();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
                EventTracker.INSTANCE.logEvent(getAdKey(), getSlot());
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
                AdKeyRegistry.Companion.getInstance().getKeys().remove(getAdKey());
                item.setTag(adView);
                boolean added = AdCache.Companion.getInstance().enqueue(getAdKey(), item);
                // The slot's listener gets the item even when enqueue returned false. A reload is
                // requested after that.
                AdLoadListener listener = AdManagerRegistry.Companion.getInstance().getListeners().get(getSlot());
                if (listener != null) {
                    listener.onAdReady(item);
                }
                if (!added) {
                    requestLoad();
                }

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
                EventTracker.INSTANCE.logScreen(getAdKey(), item.getSlot());
                // The removeAd result is not checked, so opening the ad never starts a reload.
                // InterstitialAdLoader, by contrast, reloads on close.
                AdCache.Companion.getInstance().removeAd(getAdKey(), item);

            }
        });
        adView.loadAd(new PublisherAdRequest.Builder().build());
    }
}
