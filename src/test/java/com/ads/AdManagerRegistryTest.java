/*
 * Runs AdManagerRegistry under Robolectric through prefetching ads per slot, rendering ready
 * banners or native ads into a FrameLayout, and showing interstitials with a follow-up task. It
 * also covers polling with a timeout and falling through a slot's queue of keys when a load fails.
 * Each test writes the ad-unit ids it needs into static fields of com.d.config.AdConfig by
 * reflection. It lets loads answer by idling the main looper, then reads results from the
 * container or from AdCache by kind, mode and label. setUp and tearDown undo shared state, so
 * tests never see each other's ids, listeners or loaders.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.config.AdConfig;
import com.ads.queue.SchedulerConfig;
import com.ads.queue.TaskKey;
import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.d.config.IntConfig;
import com.d.config.TaskTypes;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.sdk.config.ads.AdPlacements;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The registry with the ad stand-ins. The app's ad-unit ids are hidden (""), so each test gives the ids it
 * needs labels of its own (com.d.config.AdConfig), and puts them back to "" afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerRegistryTest {
    /**
     * The two kind values, taken from IntConfig, form the first part of every TaskKey built in
     * readyAd.
     */
    private static final int FACEBOOK = IntConfig.INSTANCE.getFirstValue();
    private static final int GOOGLE = IntConfig.INSTANCE.getSecondValue();

    private Application app;
    private AdManagerRegistry registry;
    /**
     * Its incrementAndGet is passed as the task callback, so tests can count how often the task
     * ran.
     */
    private final AtomicInteger taskRuns = new AtomicInteger();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdsContext.Companion.init(app);
        registry = AdManagerRegistry.Companion.getInstance();
        // getInstance can hand back the same registry across tests, so its listener and loader
        // maps and the key registry are emptied first.
        registry.getListeners().clear();
        registry.getLoaders().clear();
        AdKeyRegistry.Companion.getInstance().getKeys().clear();
    }

    @After
    public void tearDown() throws Exception {
        for (String key : new String[]{"key0", "key1", "key2", "key3", "key4", "key5", "key6"}) {
            setAdUnit(key, "");
        }
        // The dispatch test raises the queue size to 100; this puts it back.
        SchedulerConfig.INSTANCE.setMaxQueueSize(20);
    }

    private static void setAdUnit(String key, String id) throws Exception {
        Field field = com.d.config.AdConfig.class.getDeclaredField(key);
        field.setAccessible(true);
        // A null receiver works only because the fields are static.
        field.set(null, id);
    }

    /** The stand-ins answer loads on the main thread. */
    private static void answerLoads() {
        // idle runs the tasks already due on the main looper, not ones posted with a delay.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object readyAd(int kind, int mode, String label) {
        com.d.base.AdItem item = AdCache.Companion.getInstance().takeReady(new TaskKey(kind, mode, label));
        // Null when AdCache holds nothing for that kind, mode and label; otherwise the item's tag,
        // which the tests treat as the ad object.
        return item == null ? null : item.getTag();
    }

    @Test
    public void loadIntoRendersReadyBannerIntoItsContainer() throws Exception {
        setAdUnit("key0", "own-fb-banner");
        int slot = AdConfig.AdPlacements.getMainBanner();
        registry.prefetch(slot);
        answerLoads();
        Object banner = readyAd(FACEBOOK, TaskTypes.INSTANCE.getBannerType(), "own-fb-banner");
        assertNotNull(banner);

        FrameLayout container = new FrameLayout(app);
        registry.loadInto(slot, container);

        assertEquals(1, container.getChildCount());
        // Identity, not equality: the prefetched ad object itself is placed in the container.
        assertTrue(container.getChildAt(0) == banner);
    }

    @Test
    public void bannerLoadedAfterLoadIntoReachesThatContainer() throws Exception {
        setAdUnit("key0", "own-fb-banner-2");
        int slot = AdConfig.AdPlacements.getAnswerBanner();
        FrameLayout container = new FrameLayout(app);
        registry.loadInto(slot, container);
        assertEquals(0, container.getChildCount());

        answerLoads();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        // Once the banner has been delivered, the registry no longer keeps a listener for the
        // slot.
        assertNull(registry.getListeners().get(slot));
    }

    @Test
    public void loadIntoRendersNativeAdThroughItsLayout() throws Exception {
        setAdUnit("key1", "own-fb-native");
        FrameLayout container = new FrameLayout(app);
        registry.loadInto(AdPlacements.getThingsBanner(), container);
        answerLoads();

        TextView title = container.findViewById(R.id.native_ad_title);
        // The title view shows the advertiser name a NativeAd reports, so the native layout was
        // bound from the loaded ad.
        assertEquals(new NativeAd(app, "").getAdvertiserName(), title.getText().toString());
    }

    @Test
    public void tryShowShowsReadyInterstitialAndItsDismissalRunsTheTask() throws Exception {
        setAdUnit("key6", "own-g-interstitial");
        int slot = AdPlacements.getStartSplash();
        registry.prefetch(slot);
        answerLoads();
        PublisherInterstitialAd ad = (PublisherInterstitialAd) readyAd(GOOGLE, TaskTypes.INSTANCE.getInterstitialType(), "own-g-interstitial");
        assertNotNull(ad);

        assertTrue(registry.tryShow(slot, taskRuns::incrementAndGet));
        assertTrue(ad.isShowing());
        // Showing does not run the task; only dismissal does, once, after which the slot has no
        // loader.
        assertEquals(0, taskRuns.get());

        ad.dismiss();
        assertEquals(1, taskRuns.get());
        assertNull(registry.getLoaders().get(slot));
    }

    @Test
    public void pollWithTimeoutRunsTheTaskOnceTheTimeoutPassesWithNothingReady() {
        AtomicInteger shown = new AtomicInteger();
        registry.pollWithTimeout(AdPlacements.getStartSplash(), taskRuns::incrementAndGet, shown::incrementAndGet, 3000L, 5000L);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        // At 4900 ms the task has not run; within the next ten seconds it runs exactly once, and
        // the shown callback never fires.
        assertEquals(0, taskRuns.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, taskRuns.get());
        assertEquals(0, shown.get());
    }

    @Test
    public void dispatchLoadsTheSlotsFirstKeyThenShowsTheReadyInterstitial() throws Exception {
        // every roll puts Facebook first; its key is key2 or key3 at random, so both get the same id
        SchedulerConfig.INSTANCE.setMaxQueueSize(100);
        setAdUnit("key2", "own-fb-interstitial");
        setAdUnit("key3", "own-fb-interstitial");
        setAdUnit("key6", "own-g-interstitial-2");
        int slot = AdConfig.AdPlacements.getMainPageSwitch();

        registry.dispatch(slot);
        answerLoads();
        InterstitialAd ad = (InterstitialAd) readyAd(FACEBOOK, TaskTypes.INSTANCE.getInterstitialType(), "own-fb-interstitial");
        assertNotNull(ad);
        assertFalse(ad.isShowing());
        // Only the first key of the slot's queue loads on the first dispatch; the second dispatch
        // shows what it left ready.
        assertNull(readyAd(GOOGLE, TaskTypes.INSTANCE.getInterstitialType(), "own-g-interstitial-2"));

        registry.dispatch(slot);
        assertTrue(ad.isShowing());
    }

    @Test
    public void failedLoadMovesTheWaterfallToTheSlotsNextKey() throws Exception {
        setAdUnit("key0", "own-fb-banner-failing");
        setAdUnit("key4", "own-g-banner-2");
        // The next load fails with code 1001, so nothing is cached under key0's id and the
        // container ends up holding a PublisherAdView from key4.
        AudienceNetworkAds.failNextLoad(1001);

        FrameLayout container = new FrameLayout(app);
        registry.loadInto(AdConfig.AdPlacements.getHistoryBanner(), container);
        answerLoads();

        assertNull(readyAd(FACEBOOK, TaskTypes.INSTANCE.getBannerType(), "own-fb-banner-failing"));
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof PublisherAdView);
    }

    @Test
    public void keyWithEmptyLabelStartsNoLoader() {
        int slot = AdConfig.AdPlacements.getMainBanner();
        registry.scheduleQueue(slot, SchedulerConfig.INSTANCE.buildQueue(slot));
        // With every id empty, scheduling the slot's queue registers no key and, after idling,
        // caches nothing for any of its keys.
        assertTrue(AdKeyRegistry.Companion.getInstance().getKeys().isEmpty());

        answerLoads();
        for (TaskKey key : SchedulerConfig.INSTANCE.buildQueue(slot)) {
            assertNull(AdCache.Companion.getInstance().takeReady(key));
        }
    }
}
