// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): a task that is already complete;
// a listener added to it is told at once.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * The listener runs inside this call, before it returns, in this stub; a Play services Task
     * schedules it on the main thread instead, even when the task is already complete.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
