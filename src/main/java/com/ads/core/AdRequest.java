package com.ads.core;

import com.d.base.RewardedEntry;

// What a screen leaves in AdManagerRegistry.requests for a rewarded ad of its slot.
public interface AdRequest extends RewardedEntry {
}
