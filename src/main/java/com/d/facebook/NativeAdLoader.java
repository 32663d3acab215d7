/*
 * Requests one Facebook Audience Network native ad for the placement named by the loader's key and
 * routes the outcome into the shared ad cache, analytics and the slot's load listener. load()
 * builds an empty adapter item and a NativeAd, attaches an anonymous NativeAdListener, then starts
 * the request; the rest of the work runs later in the callbacks. A successful load stores the ad
 * as the item's tag, queues the item in AdCache and notifies the AdLoadListener registered for
 * this slot. An error, like a success, drops the key from AdKeyRegistry, and an enabled loader
 * then runs its queue task.
 */
package com.d.facebook;

import android.content.Context;

import com.ads.AdManagerRegistry;
import com.ads.AdsContext;
import com.ads.Validator;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.d.base.AdLoadListener;
import com.d.base.AdLoader;
import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.ads.queue.QueueTask;
import com.ads.queue.TaskKey;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.my.www.calculator.Strings;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoader extends AdLoader {
    /**
     * Log tag read through getLogTag() from the listener callbacks; the static block below assigns
     * it again after this initializer has run.
     */
    private static String TAG = Strings.decode("");
    public static final Companion Companion = new Companion(null);

    static {
        TAG = Strings.decode("");
    }

    /**
     * The slot is the index used to find this loader's AdLoadListener in AdManagerRegistry, and
     * the key's label becomes the placement id in load().
     */
    public NativeAdLoader(int slot, TaskKey adKey) {
        super(slot, adKey);
        Intrinsics.checkParameterIsNotNull(adKey, Strings.decode(""));
    }

    /**
     * Static accessor so the anonymous listener inside load() can reach the private tag.
     */
    public static final String getLogTag() {
        return TAG;
    }

    @Override // com.d.base.AdLoader
    public void load() {
        // The item starts with a null tag and receives the NativeAd only in onAdLoaded; the click
        // callback captures this same instance, so it removes exactly the item that was cached.
        NativeAdAdapter item = new NativeAdAdapter(getAdKey(), null);
        Context contextName = AdsContext.Companion.getAppContext();
        // The application context must be set in AdsContext before load() is called, otherwise a
        // NullPointerException is thrown here and no request is made.
        if (contextName == null) {
            Intrinsics.throwNpe();
        }
        String placementId = getAdKey().getLabel();
        // Final so the listener can hand this exact ad object to the item once it has loaded.
        final NativeAd nativeAd = new NativeAd(contextName, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Validator.INSTANCE.checkArgs(NativeAdLoader.getLogTag(), Strings.decode(""));
                AnalyticsFacade analyticsFacade = AnalyticsFacade.INSTANCE;
                Context contextName = AdsContext.Companion.getAppContext();
                if (contextName == null) {
                    Intrinsics.throwNpe();
                }
                analyticsFacade.trackEvent(contextName, Strings.decode(""));
                // The click is logged with the item's slot, while the load and error callbacks use
                // the loader's own slot.
                EventTracker.INSTANCE.logScreen(NativeAdLoader.this.getAdKey(), item.getSlot());
                // A clicked ad leaves the cache under this key.
                AdCache.Companion.getInstance().removeAd(NativeAdLoader.this.getAdKey(), item);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Validator.INSTANCE.checkArgs(NativeAdLoader.getLogTag(), Strings.decode(""));
                AnalyticsFacade analyticsFacade = AnalyticsFacade.INSTANCE;
                Context contextName = AdsContext.Companion.getAppContext();
                if (contextName == null) {
                    Intrinsics.throwNpe();
                }
                analyticsFacade.trackEvent(contextName, Strings.decode(""));
                EventTracker.INSTANCE.logEvent(NativeAdLoader.this.getAdKey(), NativeAdLoader.this.getSlot());
                // The key is removed from the registry on success here and on failure in onError,
                // so each completed request clears it.
                AdKeyRegistry.Companion.getInstance().getKeys().remove(NativeAdLoader.this.getAdKey());
                // The tag is set before enqueueing and before onAdReady, so both the cache and the
                // listener receive an item that already holds the loaded ad.
                item.setTag(nativeAd);
                // Whatever enqueue returns, the listener is still told below; only a false result
                // leads to another requestLoad(), for example false means onAdReady runs and then
                // a fresh request starts.
                boolean isAllGood = AdCache.Companion.getInstance().enqueue(NativeAdLoader.this.getAdKey(), item);
                // Listeners are looked up by this loader's slot; with no listener for that slot
                // the notification is skipped.
                AdLoadListener loadListener = AdManagerRegistry.Companion.getInstance().getListeners().get(NativeAdLoader.this.getSlot());
                if (loadListener != null) {
                    loadListener.onAdReady(item);
                }
                if (!isAllGood) {
                    NativeAdLoader.this.requestLoad();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Intrinsics.checkParameterIsNotNull(adError, Strings.decode(""));
                // The log text joins a decoded prefix, the numeric error code and the SDK message
                // with no separator added here.
                Validator.INSTANCE.checkArgs(NativeAdLoader.getLogTag(), Strings.decode("") + adError.getErrorCode() + adError.getErrorMessage());
                HashMap<String, String> errMap = new HashMap<>();
                // The analytics parameter carries the code as a string, for example code 1001
                // becomes "1001", while EventTracker below receives it as a number.
                errMap.put(Strings.decode(""), String.valueOf(adError.getErrorCode()));
                AnalyticsFacade analyticsFacade = AnalyticsFacade.INSTANCE;
                Context contextName = AdsContext.Companion.getAppContext();
                if (contextName == null) {
                    Intrinsics.throwNpe();
                }
                analyticsFacade.trackEventWithParams(contextName, Strings.decode(""), errMap);
                EventTracker.INSTANCE.logEventValue(NativeAdLoader.this.getAdKey(), NativeAdLoader.this.getSlot(), adError.getErrorCode());
                AdKeyRegistry.Companion.getInstance().getKeys().remove(NativeAdLoader.this.getAdKey());
                // A follow-up task runs only while the loader is enabled, and an enabled loader
                // must have a non-null listener task or a NullPointerException is thrown.
                if (NativeAdLoader.this.isEnabled()) {
                    QueueTask queueTask = NativeAdLoader.this.getListener();
                    if (queueTask == null) {
                        Intrinsics.throwNpe();
                    }
                    queueTask.execute();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Impressions are only checked and logged; nothing is tracked or cached here.
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Validator.INSTANCE.checkArgs(NativeAdLoader.getLogTag(), Strings.decode(""));
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Media download completion is only checked and logged.
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Validator.INSTANCE.checkArgs(NativeAdLoader.getLogTag(), Strings.decode(""));
            }
        });
        // Starts the SDK request; load() returns without waiting, and results arrive through the
        // listener above.
        nativeAd.loadAd();
    }

    /**
     * Holds no members; the constructor taking a DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
