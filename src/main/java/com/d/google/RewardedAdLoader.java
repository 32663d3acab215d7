/*
 * Loads a rewarded video ad and passes its reward and close events to the AdRequest stored for the
 * item's slot in AdManagerRegistry. Loading needs a Context, so it starts in onAttach, which
 * stores the context. requestLoad reuses that context and skips keys already in AdKeyRegistry. A
 * successful load clears the key, tags the item with the video ad and adds it to AdCache. Closing
 * the ad notifies the request, removes it and removes the item from the cache.
 */
package com.d.google;

import android.content.Context;

import com.ads.AdManagerRegistry;
import com.ads.AdsContext;
import com.ads.Validator;
import com.ads.analytics.AnalyticsFacade;
import com.ads.analytics.EventTracker;
import com.ads.queue.QueueTask;
import com.ads.queue.TaskKey;
import com.d.base.AdLoader;
import com.d.base.RewardedEntry;
import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.my.www.calculator.Strings;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class RewardedAdLoader extends AdLoader {

    /**
     * Set only by onAttach; requestLoad needs it to start a new load.
     */
    private Context context;

    public RewardedAdLoader(int slot, @NotNull TaskKey key) {
        super(slot, key);
        Intrinsics.checkParameterIsNotNull(key, Strings.value(""));
    }

    /**
     * Empty on purpose; loading starts in onAttach instead.
     */
    @Override
    public void load() {

    }

    @Override
    public void requestLoad() {
        // Returns early when there is no key, or when a load for it is already in flight.
        if (getAdKey() == null || AdKeyRegistry.Companion.getInstance().getKeys().contains(getAdKey())) {
            return;
        }
        // If onAttach was never called, there is no context and this throws.
        if (context == null) Intrinsics.throwNpe();
        onAttach(context);
        // Only this path adds the key to the registry. Calling onAttach directly starts a load
        // without adding it.
        AdKeyRegistry.Companion.getInstance().getKeys().add(getAdKey());
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, Strings.value(""));
        this.context = context;
        final RewardedAd item = new RewardedAd(getAdKey(), null);
        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        Intrinsics.checkExpressionValueIsNotNull(rewardedVideoAd, Strings.value(""));
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Intrinsics.checkParameterIsNotNull(rewardItem, Strings.value(""));
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
                // The reward goes to the AdRequest a screen left for this slot. The request is not
                // removed here, so it can still receive onClosed.
                RewardedEntry request = AdManagerRegistry.Companion.getInstance().getRequests().get(item.getSlot());
                if (null != request) {
                    request.onRewarded();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
                // The request is told about the close and then removed, so it gets no later
                // events.
                RewardedEntry request = AdManagerRegistry.Companion.getInstance().getRequests().get(item.getSlot());
                if (null != request) {
                    request.onClosed();
                    AdManagerRegistry.Companion.getInstance().getRequests().remove(item.getSlot());
                }
                boolean removed = AdCache.Companion.getInstance().removeAd(getAdKey(), item);
                if (!removed) {
                    requestLoad();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value("") + i);
                HashMap<String, String> params = new HashMap<>();
                params.put(Strings.value(""), "" + i);
                AnalyticsFacade.INSTANCE.trackEventWithParams(AdsContext.Companion.getAppContext(), Strings.value(""), params);
                EventTracker.INSTANCE.logEventValue(getAdKey(), getSlot(), i);
                AdKeyRegistry.Companion.getInstance().getKeys().remove(getAdKey());
                QueueTask task = getListener();
                // Unlike the interstitial loader, a missing listener task is skipped without an
                // error.
                if (task != null) {
                    task.execute();
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
                EventTracker.INSTANCE.logEvent(getAdKey(), getSlot());
                AdKeyRegistry.Companion.getInstance().getKeys().remove(getAdKey());
                item.setTag(rewardedVideoAd);
                // The enqueue result is ignored, so a rejected item does not trigger a reload
                // here.
                AdCache.Companion.getInstance().enqueue(getAdKey(), item);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
            }

            @Override
            public void onRewardedVideoStarted() {
                //无需逻辑
            }

            @Override
            public void onRewardedVideoCompleted() {
                Validator.INSTANCE.checkArgs(Strings.value(""), Strings.value(""));
                AnalyticsFacade.INSTANCE.trackEvent(AdsContext.Companion.getAppContext(), Strings.value(""));
            }
        });
        // The key's label is used as the ad unit id, and the load completes through the listener
        // above.
        rewardedVideoAd.loadAd(getAdKey().getLabel(), new PublisherAdRequest.Builder().build());
    }
}
