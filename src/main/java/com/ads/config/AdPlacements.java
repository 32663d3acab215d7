/*
 * Names the placement ids 0 to 17, each returned by its own getter. EventTracker and AdConfig
 * compare slots with these values using ==, so every id must stay unique.
 */
package com.ads.config;

// Ad placements (slots): SchedulerConfig.buildQueue gives each its queue of TaskKeys.
public final class AdPlacements {
    /**
     * Callers reach the getters through this instance; the constructor is private.
     */
    public static final AdPlacements INSTANCE = new AdPlacements();

    private AdPlacements() {
    }

    public final int getPlacement0() {
        return 0;
    }

    public final int getPlacement1() {
        return 1;
    }

    public final int getPlacement2() {
        return 2;
    }

    public final int getPlacement3() {
        return 3;
    }

    public final int getPlacement4() {
        return 4;
    }

    public final int getPlacement5() {
        return 5;
    }

    public final int getPlacement6() {
        return 6;
    }

    public final int getPlacement7() {
        return 7;
    }

    public final int getPlacement8() {
        return 8;
    }

    public final int getPlacement9() {
        return 9;
    }

    public final int getPlacement10() {
        return 10;
    }

    public final int getPlacement11() {
        return 11;
    }

    public final int getPlacement12() {
        return 12;
    }

    public final int getPlacement13() {
        return 13;
    }

    public final int getPlacement14() {
        return 14;
    }

    public final int getPlacement15() {
        return 15;
    }

    public final int getPlacement16() {
        return 16;
    }

    public final int getPlacement17() {
        return 17;
    }
}
