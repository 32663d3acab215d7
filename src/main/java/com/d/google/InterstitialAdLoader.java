/*
 * Loads one publisher interstitial ad for the loader's TaskKey, using the key's label as the ad
 * unit id. A successful load stores the ad object as the item's tag, clears the key from
 * AdKeyRegistry and adds the item to AdCache. A failed load also clears the key, then runs the
 * loader's listener task. Closing the ad runs and drops the AdTask left for the item's slot and
 * removes the item from the cache. Every callback also reports to the analytics classes.
 */
package com.d.google;

import com.ads.AdManagerRegistry;
import com.ads.AdsContext;
import com.ads.Validator;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.ads.queue.QueueTask;
import com.ads.queue.TaskKey;
import com.d.base.AdLoader;
import com.d.base.AdTask;
import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.my.www.calculator.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class InterstitialAdLoader extends AdLoader {
    public InterstitialAdLoader(int slot, @NotNull TaskKey key) {
        super(slot, key);
        Intrinsics.checkParameterIsNotNull(key, Strings.value(""));
    }


    @Override
    public void load() {
        // The item starts with no tag; it gets the ad object only when the load succeeds.
        final InterstitialAd item = new InterstitialAd(getAdKey(), null);
        final PublisherInterstitialAd publisherInterstitialAd = new PublisherInterstitialAd(AdsContext.Companion.getAppContext());
        publisherInterstitialAd.setAdUnitId(getAdKey().getLabel());
        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Clicks and opens are logged under the item's slot, not the loader's slot.
                EventTracker.INSTANCE.logEventLabel(getAdKey(), item.getSlot(), Strings.value(""));
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
                // The pending task for the slot runs first and is then removed, so it fires at
                // most once per stored entry.
                AdTask task = AdManagerRegistry.Companion.getInstance().getLoaders().get(item.getSlot());
                if (null != task) {
                    task.execute();
                    AdManagerRegistry.Companion.getInstance().getLoaders().remove(item.getSlot());
                }
                // When removeAd reports false, a new load is requested right away.
                boolean removed = AdCache.Companion.getInstance().removeAd(getAdKey(), item);
                if (!removed) {
                    requestLoad();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value("") + i);
                HashMap<String, String> params = new HashMap<>();
                params.put(Strings.value(""), "" + i);
                AnalyticsFacade.INSTANCE.trackEventWithParams(AdsContext.Companion.getAppContext(), Strings.value(""), params);
                EventTracker.INSTANCE.logEventValue(getAdKey(), getSlot(), i);
                // AdKeyRegistry holds the keys with a load in flight, as
                // RewardedAdLoader.requestLoad checks. Removing the key lets this key load again.
                AdKeyRegistry.Companion.getInstance().getKeys().remove(getAdKey());
                QueueTask task = getListener();
                // This loader requires a listener task. Without one, the failure path throws
                // instead of continuing.
                if (task == null) Intrinsics.throwNpe();
                task.execute();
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
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
                EventTracker.INSTANCE.logEvent(getAdKey(), getSlot());
                AdKeyRegistry.Companion.getInstance().getKeys().remove(getAdKey());
                // The tag is what a caller later shows, so it must be set before the item reaches
                // the cache.
                item.setTag(publisherInterstitialAd);
                // When enqueue reports false, another load is requested at once.
                boolean enqueued = AdCache.Companion.getInstance().enqueue(getAdKey(), item);
                if (!enqueued) {
                    requestLoad();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                EventTracker.INSTANCE.logEventLabel(getAdKey(), item.getSlot(), Strings.value(""));
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
                EventTracker.INSTANCE.logState(getAdKey(), item.getSlot());
            }
        });
        // Loading is asynchronous, so every state change above happens later, in the listener.
        publisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

}
