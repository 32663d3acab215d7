package com.ads.config;

public final class AdConfig {
    private AdConfig() {
    }

    // The placements under letters: a..r stand for placement 0..17 of com.ads.config.AdPlacements.
    public static final class AdPlacements {
        private AdPlacements() {
        }

        public static int d() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement3();
        }

        public static int e() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement4();
        }

        public static int f() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement5();
        }

        public static int g() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement6();
        }

        public static int h() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement7();
        }

        public static int o() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement14();
        }

        public static int p() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement15();
        }

        public static int q() {
            return com.ads.config.AdPlacements.INSTANCE.getPlacement16();
        }
    }
}
