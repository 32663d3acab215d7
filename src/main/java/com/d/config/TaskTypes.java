/*
 * Names the ad types used as TaskKey modes. The six ids are set once, in the static block, to 0
 * through 5. The named getters alias them: native 0, banner 1, native banner 2, smart banner 3,
 * interstitial 4 and rewarded 5.
 */
package com.d.config;

// Ad types (the mode of a TaskKey). SchedulerConfig queues type0, type1, type3 and type4; TaskFactory builds
// loaders by the named types.
public final class TaskTypes {
    public static final TaskTypes INSTANCE = new TaskTypes();
    private static int type0;
    private static int type1;
    private static int type2;
    private static int type3;
    private static int type4;
    private static int type5;

    private TaskTypes() {
    }

    static {
        // Each type keeps the same number as its getter suffix, so getType3 and getSmartBannerType
        // both return 3.
        type0 = 0;
        type1 = 1;
        type2 = 2;
        type3 = 3;
        type4 = 4;
        type5 = 5;
    }

    public final int getType0() {
        return type0;
    }

    public final int getType1() {
        return type1;
    }

    public final int getType2() {
        return type2;
    }

    public final int getType3() {
        return type3;
    }

    public final int getType4() {
        return type4;
    }

    public final int getType5() {
        return type5;
    }

    public final int getNativeType() {
        return type0;
    }

    public final int getBannerType() {
        return type1;
    }

    public final int getNativeBannerType() {
        return type2;
    }

    public final int getSmartBannerType() {
        return type3;
    }

    public final int getInterstitialType() {
        return type4;
    }

    public final int getRewardedType() {
        return type5;
    }
}
