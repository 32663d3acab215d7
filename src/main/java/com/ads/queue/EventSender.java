/*
 * Drives ad loading for one slot from a queue of TaskKeys held in QueueTask. execute takes the
 * next key and, if it passes the checks, asks TaskFactory for a loader, registers this object as
 * its listener, starts the load and adds the key to AdKeyRegistry so the same key is refused on
 * later calls. sendNext follows the same path but skips the AdCache check and the empty-queue
 * guard.
 */
package com.ads.queue;

import com.d.cache.AdCache;
import com.d.cache.AdKeyRegistry;
import com.d.config.IntConfig;
import com.d.config.TaskTypes;
import com.d.google.SmartBannerAdLoader;
import com.d.base.AdLoader;
import com.my.www.calculator.Strings;
import kotlin.jvm.internal.Intrinsics;

import java.util.Queue;

public final class EventSender extends QueueTask {
    /**
     * Refuses keys with a null or empty label and keys already in the registry; for a registered
     * key whose kind equals IntConfig's second value and whose mode is TaskTypes' type3, it also
     * passes this slot to SmartBannerAdLoader as the pending slot before refusing.
     */
    private final boolean shouldSend(TaskKey key) {
        CharSequence label = key.getLabel();
        if (label == null || label.length() == 0) {
            return false;
        }
        if (AdKeyRegistry.companion.getInstance().getKeys().contains(key)) {
            if (key.getKind() == IntConfig.INSTANCE.getSecondValue() && key.getMode() == TaskTypes.INSTANCE.getType3()) {
                SmartBannerAdLoader.companion.setPendingSlot(super.getSlot());
            }
            return false;
        }
        return true;
    }

    /**
     * Adds the AdCache check to shouldSend: a key is also refused when the cache reports hasEnough
     * for it.
     */
    public boolean canSend(TaskKey key) {
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
        return shouldSend(key) && !AdCache.companion.getInstance().hasEnough(key);
    }

    @Override
    public void execute() {
        // Returns quietly on a missing or empty queue; each call consumes at most one key.
        if (super.getQueue() == null || super.getQueue().peek() == null) return;
        TaskKey taskKey = super.getQueue().poll();
        Intrinsics.checkExpressionValueIsNotNull(taskKey, Strings.decode(""));
        if (canSend(taskKey)) {
            AdLoader adLoader = TaskFactory.INSTANCE.createTask(super.getSlot(), taskKey);
            if (adLoader != null) {
                adLoader.setListener(this);
                adLoader.load();
                // The key is registered only after a loader was created and started; if
                // TaskFactory returns null the key has already left the queue and is not
                // registered.
                AdKeyRegistry.companion.getInstance().getKeys().add(taskKey);
            }
        }
    }

    public void sendNext() {
        // Needs a non-null, non-empty queue: poll returns null on an empty queue and the check
        // below then throws.
        TaskKey key = super.getQueue().poll();
        Intrinsics.checkExpressionValueIsNotNull(key, Strings.decode(""));
        if (shouldSend(key)) {
            AdLoader adLoader = TaskFactory.INSTANCE.createTask(super.getSlot(), key);
            if (adLoader != null) {
                adLoader.setListener(this);
                adLoader.load();
                AdKeyRegistry.companion.getInstance().getKeys().add(key);
            }
        }
    }

    public EventSender(int slot, Queue<TaskKey> queue) {
        Intrinsics.checkParameterIsNotNull(queue, Strings.decode(""));
        super.setSlot(slot);
        super.setQueue(queue);
    }
}
