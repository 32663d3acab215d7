/*
 * Takes the two outcomes of a rewarded ad: the reward is granted, or the ad is closed.
 */
package com.d.base;

public interface RewardedEntry {
    void onRewarded();

    void onClosed();
}
