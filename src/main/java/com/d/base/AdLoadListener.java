/*
 * Single-method callback that is handed an AdItem once it is ready.
 */
package com.d.base;

public interface AdLoadListener {
    void onAdReady(AdItem item);
}
