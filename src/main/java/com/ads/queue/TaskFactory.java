/*
 * Turns a TaskKey into an AdLoader in two steps. createTask picks a builder by the key's kind,
 * matched against IntConfig's first and second values. That builder then picks a loader class by
 * the key's mode, matched against TaskTypes. Any unmatched kind or mode gives null, so callers
 * must check the result.
 */
package com.ads.queue;

import com.d.base.AdLoader;
import com.d.config.IntConfig;
import com.d.config.TaskTypes;

public final class TaskFactory {

    public static final TaskFactory INSTANCE = new TaskFactory();

    private TaskFactory() {

    }

    /**
     * 按广告级别创建对应的广告加载器
     * @param index 序号
     * @param taskKey 广告配置
     * @return 广告加载器,级别或类型不支持时为 null
     */
    public final AdLoader createTask(int index, TaskKey taskKey) {
        AdLoader task = null;
        int kind = taskKey.getKind();
        // The kind is compared against IntConfig values read on each call, not against constants.
        if (kind == IntConfig.INSTANCE.getFirstValue()) {
            task = buildPrimaryTask(index, taskKey);
        } else if (kind == IntConfig.INSTANCE.getSecondValue()) {
            task = buildSecondaryTask(index, taskKey);
        }
        return task;
    }

    private AdLoader buildPrimaryTask(int index, TaskKey taskKey) {
        int mode = taskKey.getMode();
        AdLoader task = null;
        // The com.d.facebook loaders cover native, native banner, banner and interstitial, so
        // smart banner or rewarded modes return null for this kind.
        if (mode == TaskTypes.INSTANCE.getNativeType()) {
            task = new com.d.facebook.NativeAdLoader(index, taskKey);
        } else if (mode == TaskTypes.INSTANCE.getNativeBannerType()) {
            task = new com.d.facebook.NativeBannerLoader(index, taskKey);
        } else if (mode == TaskTypes.INSTANCE.getBannerType()) {
            task = new com.d.facebook.BannerAdLoader(index, taskKey);
        } else if (mode == TaskTypes.INSTANCE.getInterstitialType()) {
            task = new com.d.facebook.InterstitialAdLoader(index, taskKey);
        }
        return task;
    }

    private AdLoader buildSecondaryTask(int index, TaskKey taskKey) {
        int mode = taskKey.getMode();
        AdLoader task = null;
        // The banner mode maps here to the large banner loader, so one mode yields a different
        // class depending on kind.
        if (mode == TaskTypes.INSTANCE.getBannerType()) {
            task = new com.d.google.LargeBannerAdLoader(index, taskKey);
        } else if (mode == TaskTypes.INSTANCE.getSmartBannerType()) {
            task = new com.d.google.SmartBannerAdLoader(index, taskKey);
        } else if (mode == TaskTypes.INSTANCE.getInterstitialType()) {
            task = new com.d.google.InterstitialAdLoader(index, taskKey);
        } else if (mode == TaskTypes.INSTANCE.getRewardedType()) {
            task = new com.d.google.RewardedAdLoader(index, taskKey);
        }
        return task;
    }
}
