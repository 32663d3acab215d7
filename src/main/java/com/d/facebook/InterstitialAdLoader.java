/*
 * Loads a Facebook interstitial for the placement named by the ad key's label and drives the
 * shared ad state from its lifecycle callbacks. On load the ad goes into an InterstitialAdAdapter,
 * which is enqueued in AdCache, with requestLoad called if the cache refuses it. On error the key
 * leaves AdKeyRegistry and the listener task always runs. Display and click are logged against the
 * adapter's slot. On dismissal, any AdTask registered for that slot runs once and is removed. The
 * adapter then leaves the cache, and requestLoad is called if that removal reports false.
 */
package com.d.facebook;

import android.content.Context;
import android.util.Log;

import com.ads.AdManagerRegistry;
import com.ads.AdsContext;
import com.d.base.AdItem;
import com.d.base.AdLoader;
import com.d.base.AdTask;
import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.ads.queue.QueueTask;
import com.ads.queue.TaskKey;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.my.www.calculator.Strings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class InterstitialAdLoader extends AdLoader {
    /**
     * Holds a marker object with no members of its own.
     */
    public static final InterstitialMarker INSTANCE = new InterstitialMarker((DefaultConstructorMarker) null);
    private static String tag = Strings.decode("");

    public InterstitialAdLoader(int slot, TaskKey adKey) {
        super(slot, adKey);
        Intrinsics.checkParameterIsNotNull(adKey, Strings.decode(""));
    }

    public static final String getTag() {
        return tag;
    }

    @Override
    public void load() {
        TaskKey adKey = this.getAdKey();
        // The adapter starts with no tag and is shared by every callback. The loaded ad is
        // attached only in onAdLoaded.
        InterstitialAdAdapter adapter = new InterstitialAdAdapter(adKey, null);
        Context context = AdsContext.Companion.getAppContext();
        // A missing app context throws before the ad is created.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        String placementId = getAdKey().getLabel();
        InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Throws if the SDK passes a null ad or a null error.
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Intrinsics.checkParameterIsNotNull(adError, Strings.decode(""));
                Log.e(InterstitialAdLoader.getTag(), Strings.decode("") + adError.getErrorCode() + adError.getErrorMessage());
                Map params = (Map) (new HashMap());
                // The numeric error code is stored as a string parameter.
                params.put(Strings.decode(""), "" + String.valueOf(adError.getErrorCode()));
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context appContext = AdsContext.Companion.getAppContext();
                if (appContext == null) {
                    Intrinsics.throwNpe();
                }
                analytics.trackEventWithParams(appContext, Strings.decode(""), params);
                EventTracker.INSTANCE.logEventValue(InterstitialAdLoader.this.getAdKey(), InterstitialAdLoader.this.getSlot(), adError.getErrorCode());
                AdKeyRegistry.companion.getInstance().getKeys().remove(InterstitialAdLoader.this.getAdKey());
                // The listener task runs on every error, with no enabled check. A null listener
                // throws.
                QueueTask queueTask = InterstitialAdLoader.this.getListener();
                if (queueTask == null) {
                    Intrinsics.throwNpe();
                }
                queueTask.execute();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Log.d(InterstitialAdLoader.getTag(), Strings.decode(""));
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context appContext = AdsContext.Companion.getAppContext();
                if (appContext == null) {
                    Intrinsics.throwNpe();
                }
                analytics.trackEvent(appContext, Strings.decode(""));
                EventTracker.INSTANCE.logEvent(InterstitialAdLoader.this.getAdKey(), InterstitialAdLoader.this.getSlot());
                AdKeyRegistry.companion.getInstance().getKeys().remove(InterstitialAdLoader.this.getAdKey());
                // The ad is stored before enqueueing, so anything taking the adapter from the
                // cache can check isReady and show it.
                adapter.setTag(interstitialAd);
                boolean enqueued = AdCache.companion.getInstance().enqueue(InterstitialAdLoader.this.getAdKey(), (AdItem) adapter);
                // A false result from enqueue triggers a fresh load request.
                if (!enqueued) {
                    InterstitialAdLoader.this.requestLoad();
                }

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                // Display events use the adapter's slot rather than the loader's slot.
                EventTracker.INSTANCE.logEventLabel(InterstitialAdLoader.this.getAdKey(), adapter.getSlot(), Strings.decode(""));
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context appContext = AdsContext.Companion.getAppContext();
                if (appContext == null) {
                    Intrinsics.throwNpe();
                }
                analytics.trackEvent(appContext, Strings.decode(""));
                EventTracker.INSTANCE.logState(InterstitialAdLoader.this.getAdKey(), adapter.getSlot());
                Log.e(InterstitialAdLoader.getTag(), Strings.decode(""));
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Log.e(InterstitialAdLoader.getTag(), Strings.decode(""));
                // The pending task is looked up by the adapter's slot. It is run, then removed, so
                // a later dismissal on the same slot does not run it again.
                AdTask task = (AdTask) AdManagerRegistry.Companion.getInstance().getLoaders().get(adapter.getSlot());
                if (task != null) {
                    task.execute();
                    AdManagerRegistry.Companion.getInstance().getLoaders().remove(adapter.getSlot());
                }

                // The dismissed adapter is taken out of the cache. A false result triggers a new
                // load.
                boolean removed = AdCache.companion.getInstance().removeAd(InterstitialAdLoader.this.getAdKey(), (AdItem) adapter);
                if (!removed) {
                    InterstitialAdLoader.this.requestLoad();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Log.d(InterstitialAdLoader.getTag(), Strings.decode(""));
                EventTracker.INSTANCE.logEventLabel(InterstitialAdLoader.this.getAdKey(), adapter.getSlot(), Strings.decode(""));
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context appContext = AdsContext.Companion.getAppContext();
                if (appContext == null) {
                    Intrinsics.throwNpe();
                }
                analytics.trackEvent(appContext, Strings.decode(""));
                // Clicks are logged only; the ad stays in the cache here.
                EventTracker.INSTANCE.logScreen(InterstitialAdLoader.this.getAdKey(), adapter.getSlot());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Log.d(InterstitialAdLoader.getTag(), Strings.decode(""));
            }
        });
        // The callbacks above fire asynchronously after this call returns.
        interstitialAd.loadAd();
    }

    public static final class InterstitialMarker {
        private InterstitialMarker() {
        }

        public InterstitialMarker(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
