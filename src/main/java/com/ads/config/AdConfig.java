/*
 * Groups the placement ids of the main, answer and history screens under screen-based names. Each
 * getter reads one AdPlacements id, so changing a screen's slot means changing only its getter
 * here.
 */
package com.ads.config;

public final class AdConfig {
    private AdConfig() {
    }

    // The placements of the main, answer and history screens; each is one of com.ads.config.AdPlacements.
    public static final class AdPlacements {
        private AdPlacements() {
        }

        /**
         * The main screen uses ids 3, 4 and 5, the answer screen 6 and 7, and the history screen
         * 14, 15 and 16.
         */
        public static int getMainBanner() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement3();
        }

        public static int getMainPageSwitch() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement4();
        }

        public static int getMainFirstPage() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement5();
        }

        public static int getAnswerBanner() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement6();
        }

        public static int getAnswerDestroy() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement7();
        }

        public static int getHistoryBanner() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement14();
        }

        public static int getHistoryDestroy() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement15();
        }

        public static int getHistoryClear() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement16();
        }
    }
}
