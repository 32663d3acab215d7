package com.sdk.ads;

import com.ads.AdManagerRegistry;

// The registry's callback under the name the screens use.
public interface CallBack extends AdManagerRegistry.Callback {
}
