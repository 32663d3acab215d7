/*
 * Requests one Facebook NativeBannerAd for the placement named by the loader's key and routes the
 * SDK callbacks into the ad cache, analytics, EventTracker and the slot's load listener. load()
 * creates a NativeBannerAdItem with no tag and a NativeBannerAd, registers a listener and starts
 * the request. On success the banner becomes the item's tag, the item is queued in AdCache and the
 * listener for this slot gets onAdReady, and a false enqueue result triggers another
 * requestLoad(). On error the key leaves AdKeyRegistry and an enabled loader runs its queue task,
 * while a click removes the item from the cache.
 */
package com.d.facebook;

import android.content.Context;
import android.util.Log;

import com.ads.AdManagerRegistry;
import com.ads.AdsContext;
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.my.www.calculator.Strings;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NativeBannerLoader extends AdLoader {
    /**
     * Tag for android.util.Log calls in the callbacks, reached through getLogTag(); the static
     * block assigns it again.
     */
    private static String TAG = Strings.decode("");
    public static final Companion Companion = new Companion(null);

    static {
        TAG = Strings.decode("");
    }

    /**
     * The slot selects the AdLoadListener in AdManagerRegistry, and the key's label is used as the
     * placement id.
     */
    public NativeBannerLoader(int slot, TaskKey adKey) {
        super(slot, adKey);
        Intrinsics.checkParameterIsNotNull(adKey, Strings.decode(""));
    }

    public static final String getLogTag() {
        return TAG;
    }

    @Override // com.d.base.AdLoader
    public void load() {
        // The item holds no ad until onAdLoaded sets the tag; until then its render and isReady
        // would throw TypeCastException.
        NativeBannerAdItem item = new NativeBannerAdItem(getAdKey(), null);
        Context contextName = AdsContext.Companion.getAppContext();
        // The application context must already be set in AdsContext, or a NullPointerException
        // stops load() before any request is made.
        if (contextName == null) {
            Intrinsics.throwNpe();
        }
        String placementId = getAdKey().getLabel();
        // Final so the listener can store this banner in the item once it loads.
        final NativeBannerAd bannerAd = new NativeBannerAd(contextName, placementId);
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Log.d(NativeBannerLoader.getLogTag(), Strings.decode(""));
                AnalyticsFacade analyticsFacade = AnalyticsFacade.INSTANCE;
                Context contextName = AdsContext.Companion.getAppContext();
                if (contextName == null) {
                    Intrinsics.throwNpe();
                }
                analyticsFacade.trackEvent(contextName, Strings.decode(""));
                // Click logging uses the item's slot, while the other callbacks use the loader's
                // slot.
                EventTracker.INSTANCE.logScreen(NativeBannerLoader.this.getAdKey(), item.getSlot());
                // Removes the clicked item from the cache under this key; the listener captured
                // this same item instance.
                AdCache.Companion.getInstance().removeAd(NativeBannerLoader.this.getAdKey(), item);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Log.d(NativeBannerLoader.getLogTag(), Strings.decode(""));
                AnalyticsFacade analyticsFacade = AnalyticsFacade.INSTANCE;
                Context contextName = AdsContext.Companion.getAppContext();
                if (contextName == null) {
                    Intrinsics.throwNpe();
                }
                analyticsFacade.trackEvent(contextName, Strings.decode(""));
                EventTracker.INSTANCE.logEvent(NativeBannerLoader.this.getAdKey(), NativeBannerLoader.this.getSlot());
                // The key is cleared from the registry in both the success and error paths once
                // the request has finished.
                AdKeyRegistry.Companion.getInstance().getKeys().remove(NativeBannerLoader.this.getAdKey());
                // The tag is set first so the cached item and the listener both hold the loaded
                // banner, which NativeBannerAdItem.render casts back.
                item.setTag(bannerAd);
                // The listener below is notified regardless of this result; a false result
                // additionally triggers requestLoad(), so false means onAdReady followed by a new
                // request.
                boolean isAllGood = AdCache.Companion.getInstance().enqueue(NativeBannerLoader.this.getAdKey(), item);
                // Looked up by the loader's slot; with no listener registered, the notification is
                // skipped.
                AdLoadListener loadListener = AdManagerRegistry.Companion.getInstance().getListeners().get(NativeBannerLoader.this.getSlot());
                if (loadListener != null) {
                    loadListener.onAdReady(item);
                }
                if (!isAllGood) {
                    NativeBannerLoader.this.requestLoad();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                Intrinsics.checkParameterIsNotNull(adError, Strings.decode(""));
                // Logged at error level with a decoded prefix, the error code and the SDK message
                // joined with no separator.
                Log.e(NativeBannerLoader.getLogTag(), Strings.decode("") + adError.getErrorCode() + adError.getErrorMessage());
                HashMap<String, String> errMap = new HashMap<>();
                // The error code goes into the analytics parameters as a string, for example 2001
                // becomes "2001".
                errMap.put(Strings.decode(""), String.valueOf(adError.getErrorCode()));
                AnalyticsFacade analyticsFacade = AnalyticsFacade.INSTANCE;
                Context appContext = AdsContext.Companion.getAppContext();
                if (appContext == null) {
                    Intrinsics.throwNpe();
                }
                analyticsFacade.trackEventWithParams(appContext, Strings.decode(""), errMap);
                EventTracker.INSTANCE.logEventValue(NativeBannerLoader.this.getAdKey(), NativeBannerLoader.this.getSlot(), adError.getErrorCode());
                AdKeyRegistry.Companion.getInstance().getKeys().remove(NativeBannerLoader.this.getAdKey());
                // Only an enabled loader runs its queue task after a failure, and it must have
                // one, otherwise a NullPointerException is thrown.
                if (NativeBannerLoader.this.isEnabled()) {
                    QueueTask queueTask = NativeBannerLoader.this.getListener();
                    if (queueTask == null) {
                        Intrinsics.throwNpe();
                    }
                    queueTask.execute();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                // Impressions are only logged here; analytics and the cache are untouched.
                Log.d(NativeBannerLoader.getLogTag(), Strings.decode(""));
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                // Logged at error level; no other action is taken on media download.
                Log.e(NativeBannerLoader.getLogTag(), Strings.decode(""));
            }
        });
        // Begins the SDK request; load() returns right away and the outcome arrives through the
        // listener.
        bannerAd.loadAd();
    }

    /**
     * Holds no members; the marker constructor delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
