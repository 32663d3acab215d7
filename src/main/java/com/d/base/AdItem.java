/*
 * Base class for a cached ad that keeps a TaskKey, a caller-supplied tag and the slot index it was
 * last rendered at or moved to. showOrDefer links it to the shared AdCache: it removes the item
 * from that key's queue, and when the queue no longer meets the cache's size limit it asks
 * TaskRunner to run work for the key in the given slot.
 */
package com.d.base;

import android.content.Context;
import android.view.ViewGroup;

import com.d.cache.AdCache;
import com.ads.queue.TaskKey;
import com.ads.queue.TaskRunner;

public abstract class AdItem {
    private TaskKey key;
    private Object tag;

    public AdItem(TaskKey key, Object tag) {
        this.key = key;
        this.tag = tag;
    }

    public boolean isReady() {
        return true;
    }

    public void render(int index, Context context, ViewGroup parent) {
        this.slot = index;
    }

    /**
     * The default records the new index and returns false; what the result means is left to
     * subclasses that override it.
     */
    public boolean updateSlot(int index) {
        this.slot = index;
        return false;
    }

    // Removes this ad from the cache; if the cache is no longer full, hands the key to the task runner.
    public final void showOrDefer(int slot)
    {
        // removeAd returns true only while the key's list still holds at least maxSize ads. With
        // maxSize 1, a second ad must remain for the runner to be skipped.
        if (!AdCache.companion.getInstance().removeAd(this.key, this)) {
            TaskRunner.INSTANCE.run(slot, this.key);
        }
    }

    public final TaskKey getKey() {
        return this.key;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    private int slot;

    public final int getSlot() {
        return this.slot;
    }
}
