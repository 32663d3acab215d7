/*
 * Static getters, one per screen slot, that each read a numbered placement of the ads library's
 * singleton on every call; nothing is cached here, so a value the library changes shows at the
 * next call.
 */
package com.sdk.config.ads;

// The placements by screen; each is one of com.ads.config.AdPlacements (banners on banner slots, the splash
// and the destroy interstitials on interstitial slots).
public final class AdPlacements {
    private AdPlacements() {
    }

    public static int getStartBanner() {
        return com.ads.config.AdPlacements.INSTANCE.getPlacement0();
    }

    public static int getStartSplash() {
        return com.ads.config.AdPlacements.INSTANCE.getPlacement1();
    }

    /**
     * The scan answer, setting and things screens each pair a banner with a destroy placement, at
     * library indices 8 to 13.
     */
    public static int getScanAnswerBanner() {
        return com.ads.config.AdPlacements.INSTANCE.getPlacement8();
    }

    public static int getScanAnswerDestroy() {
        return com.ads.config.AdPlacements.INSTANCE.getPlacement9();
    }

    public static int getSettingBanner() {
        return com.ads.config.AdPlacements.INSTANCE.getPlacement10();
    }

    public static int getSettingDestroy() {
        return com.ads.config.AdPlacements.INSTANCE.getPlacement11();
    }

    public static int getThingsBanner() {
        return com.ads.config.AdPlacements.INSTANCE.getPlacement12();
    }

    public static int getThingsDestroy() {
        return com.ads.config.AdPlacements.INSTANCE.getPlacement13();
    }
}
