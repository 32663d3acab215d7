/*
 * Holds the queue of TaskKeys and the slot number that subclasses read in execute; both stay null
 * and 0 until the setters run, as EventSender's constructor does.
 */
package com.ads.queue;

import java.util.Queue;

public abstract class QueueTask {
    private Queue<TaskKey> queue;
    private int slot;

    public abstract void execute();

    public final int getSlot() {
        return this.slot;
    }

    public final void setSlot(int slot) {
        this.slot = slot;
    }

    public final Queue<TaskKey> getQueue() {
        return this.queue;
    }

    public final void setQueue(Queue<TaskKey> queue) {
        this.queue = queue;
    }
}
