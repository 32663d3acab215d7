// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward): what a rewarded video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
