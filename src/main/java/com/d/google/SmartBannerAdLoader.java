/*
 * Loads smart-size publisher banner views for the loader's TaskKey, in the same steps as
 * LargeBannerAdLoader. One static pending slot is shared by all instances. A caller can set it
 * before a load finishes, and the next successful load from any instance takes it as its own slot.
 * It is then reset to −1, before logging and the listener lookup. The Companion instance reads and
 * writes that slot.
 */
package com.d.google;

import android.content.Context;

import com.ads.AdManagerRegistry;
import com.ads.AdsContext;
import com.ads.Validator;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.d.base.AdLoadListener;
import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.ads.queue.QueueTask;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.my.www.calculator.Strings;

import java.util.HashMap;

public final class SmartBannerAdLoader extends com.d.base.AdLoader
{
    /**
     * This is the only Companion instance, because its constructor is private.
     */
    public static final Companion companion = new Companion();
    // Slot applied to the next loaded banner; -1 when none is pending.
    private static int pendingSlot = -1;

    public SmartBannerAdLoader(int slot, com.ads.queue.TaskKey adKey) {
        super(slot, adKey);
    }

    public void load()
    {
        // The presenter stays untagged until onAdLoaded stores the view in it.
        BannerAdPresenter banner = new BannerAdPresenter(getAdKey(), null);
        final PublisherAdView adView = new PublisherAdView(AdsContext.Companion.getAppContext());
        adView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(getAdKey().getLabel());
        adView.setAdListener(new AdListener() {
            public void onAdClicked() {
                super.onAdClicked();
                Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode(""));
            }

            public void onAdClosed() {
                super.onAdClosed();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode("") + errorCode);
                HashMap params = new HashMap();
                params.put(Strings.decode(""), "" + errorCode);
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context context = AdsContext.Companion.getAppContext();

                analytics.trackEventWithParams(context, Strings.decode(""), params);
                EventTracker.INSTANCE.logEventValue(getAdKey(), getSlot(), errorCode);
                AdKeyRegistry.companion.getInstance().getKeys().remove(getAdKey());
                // Failures move on to the listener task only while the loader is enabled.
                if (isEnabled()) {
                    QueueTask listener = getListener();

                    listener.execute();
                }
            }

            public void onAdImpression() {
                super.onAdImpression();
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                // The pending slot is used once. For example, with the pending slot set to 6, this
                // loader's slot becomes 6 and the pending slot returns to −1, so the next load
                // keeps its own slot.
                if (SmartBannerAdLoader.companion.getPendingSlot() != -1) {
                    setSlot(SmartBannerAdLoader.companion.getPendingSlot());
                    SmartBannerAdLoader.companion.setPendingSlot(-1);
                }

                Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode(""));
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context context = AdsContext.Companion.getAppContext();

                analytics.trackEvent(context, Strings.decode(""));
                EventTracker.INSTANCE.logEvent(getAdKey(), getSlot());
                AdKeyRegistry.companion.getInstance().getKeys().remove(getAdKey());
                banner.setTag(adView);
                boolean ready = AdCache.companion.getInstance().enqueue(getAdKey(), banner);
                // The listener lookup uses the slot after that change, so it is the listener for
                // the pending slot that receives the banner.
                AdLoadListener loader = (AdLoadListener)AdManagerRegistry.Companion.getInstance().getListeners().get(getSlot());
                if (loader != null) {
                    loader.onAdReady(banner);
                }
                // A reload is requested only after the listener has been notified.
                if (!ready) {
                    requestLoad();
                }
            }

            public void onAdOpened() {
                super.onAdOpened();
                Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode(""));
                AnalyticsFacade analytics = AnalyticsFacade.INSTANCE;
                Context context = AdsContext.Companion.getAppContext();

                analytics.trackEvent(context, Strings.decode(""));
                EventTracker.INSTANCE.logScreen(getAdKey(), banner.getSlot());
                // Opening the ad removes it from the cache; the result is not checked and no
                // reload follows.
                AdCache.companion.getInstance().removeAd(getAdKey(), banner);
            }
        });
        PublisherAdRequest request = (new PublisherAdRequest.Builder()).build();
        adView.loadAd(request);
    }

    public static final class Companion {
        public final int getPendingSlot() {
            return SmartBannerAdLoader.pendingSlot;
        }

        /**
         * Any value other than −1 is taken as a pending slot by the next successful load.
         */
        public final void setPendingSlot(int slot) {
            SmartBannerAdLoader.pendingSlot = slot;
        }

        private Companion() {
        }
    }
}
