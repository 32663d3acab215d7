package com.ads.queue;

import java.util.Queue;

public abstract class QueueTask {
    private Queue<TaskKey> queue;
    private int priority;

    public abstract void execute();

    public final int getPriority() {
        return this.priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final Queue<TaskKey> getQueue() {
        return this.queue;
    }

    public final void setQueue(Queue<TaskKey> queue) {
        this.queue = queue;
    }
}
