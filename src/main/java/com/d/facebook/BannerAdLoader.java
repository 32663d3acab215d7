/*
 * Requests a Facebook banner, 50 high, for the placement named by the ad key's label, and reports
 * each outcome to the shared ad bookkeeping. On success it stores the AdView in a BannerAdAdapter,
 * enqueues it in AdCache, notifies the slot's AdLoadListener, and calls requestLoad if the cache
 * refuses it. On error it logs and tracks the code, then runs the queued listener task, but only
 * while the loader is enabled. The load, error and click callbacks drop the key from
 * AdKeyRegistry. A click also removes the adapter from the cache and destroys the view.
 */
package com.d.facebook;

import android.content.Context;

import com.ads.AdManagerRegistry;
import com.ads.AdsContext;
import com.ads.Validator;
import com.d.base.AdLoadListener;
import com.d.base.AdLoader;
import com.d.base.AdItem;
import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.ads.queue.QueueTask;
import com.ads.queue.TaskKey;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.my.www.calculator.Strings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class BannerAdLoader extends AdLoader {
    /**
     * Holds a marker object with no members of its own.
     */
    public static final BannerAdLoader.BannerMarker INSTANCE = new BannerAdLoader.BannerMarker((DefaultConstructorMarker) null);
    /**
     * Label passed to Validator.checkArgs by every callback below.
     */
    private static String tag = Strings.decode("");

    public BannerAdLoader(int slot, TaskKey adKey) {
        super(slot, adKey);
        Intrinsics.checkParameterIsNotNull(adKey, Strings.decode(""));
    }

    public static final String getTag() {
        return tag;
    }

    @Override
    public void load() {
        // The adapter starts with no tag and is shared by all callbacks. It receives the AdView
        // only in onAdLoaded.
        BannerAdAdapter adapter = new BannerAdAdapter(this.getAdKey(), (Object) null);
        Context context = AdsContext.Companion.getAppContext();
        String placementId = getAdKey().getLabel();
        AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A null adError appends the text "null" for both the code and the message instead
                // of failing.
                Validator.INSTANCE.checkArgs(BannerAdLoader.getTag(), new StringBuilder().append(Strings.decode("")).append(adError != null ? Integer.valueOf(adError.getErrorCode()) : null).append(adError != null ? adError.getErrorMessage() : null).toString());
                Map params = (Map) (new HashMap());
                // The error code is stored as a string, giving "null" when adError is null.
                params.put(Strings.decode(""), (new StringBuilder()).append(String.valueOf(adError != null ? Integer.valueOf(adError.getErrorCode()) : null)).append("").toString());
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context appContext = AdsContext.Companion.getAppContext();
                if (appContext == null) {
                    Intrinsics.throwNpe();
                }
                analytics.trackEventWithParams(appContext, Strings.decode(""), params);
                // A null adError throws here, after the analytics event has already been sent. The
                // tracker and registry steps below are then skipped.
                if (adError == null) {
                    Intrinsics.throwNpe();
                }
                EventTracker.INSTANCE.logEventValue(BannerAdLoader.this.getAdKey(), BannerAdLoader.this.getSlot(), adError.getErrorCode());
                // Removes this key from the registry's key collection, as the success and click
                // paths also do.
                AdKeyRegistry.companion.getInstance().getKeys().remove(BannerAdLoader.this.getAdKey());
                // The follow-up task runs only while the loader is enabled. A missing listener
                // throws.
                if (BannerAdLoader.this.isEnabled()) {
                    QueueTask queueTask = BannerAdLoader.this.getListener();
                    if (queueTask == null) {
                        Intrinsics.throwNpe();
                    }
                    queueTask.execute();
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Validator.INSTANCE.checkArgs(BannerAdLoader.getTag(), Strings.decode(""));
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context appContext = AdsContext.Companion.getAppContext();
                if (appContext == null) {
                    Intrinsics.throwNpe();
                }
                analytics.trackEvent(appContext, Strings.decode(""));
                EventTracker.INSTANCE.logEvent(BannerAdLoader.this.getAdKey(), BannerAdLoader.this.getSlot());
                AdKeyRegistry.companion.getInstance().getKeys().remove(BannerAdLoader.this.getAdKey());
                // The view is stored before the adapter is enqueued, so anything reading it from
                // the cache gets the loaded banner.
                adapter.setTag(adView);
                boolean enqueued = AdCache.companion.getInstance().enqueue(BannerAdLoader.this.getAdKey(), (AdItem) adapter);
                // The listener is looked up by this loader's slot. If none is registered, no one
                // is notified, but caching still happens.
                AdLoadListener listener = (AdLoadListener) AdManagerRegistry.Companion.getInstance().getListeners().get(BannerAdLoader.this.getSlot());
                if (listener != null) {
                    listener.onAdReady((AdItem) adapter);
                }

                // When AdCache does not accept the adapter, another load is requested.
                if (!enqueued) {
                    BannerAdLoader.this.requestLoad();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Validator.INSTANCE.checkArgs(BannerAdLoader.getTag(), Strings.decode(""));
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context appContext = AdsContext.Companion.getAppContext();
                if (appContext == null) {
                    Intrinsics.throwNpe();
                }
                analytics.trackEvent(appContext, Strings.decode(""));
                EventTracker.INSTANCE.logScreen(BannerAdLoader.this.getAdKey(), adapter.getSlot());
                // After a click, the adapter leaves the cache and the view is destroyed, so this
                // banner cannot be rendered again.
                AdCache.companion.getInstance().removeAd(BannerAdLoader.this.getAdKey(), (AdItem) adapter);
                adView.destroy();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The callbacks above fire asynchronously after this call returns.
        adView.loadAd();
    }

    public static final class BannerMarker {
        private BannerMarker() {
        }

        public BannerMarker(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
