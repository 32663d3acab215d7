/*
 * Abstract base for an ad loader bound to a slot and a TaskKey, with an enabled flag and a
 * QueueTask listener. Subclasses implement load(). Callers go through requestLoad, which checks
 * the process-wide AdKeyRegistry set so that load() runs only once per key while that key stays
 * registered.
 */
package com.d.base;

import android.content.Context;

import com.d.cache.AdKeyRegistry;
import com.ads.queue.QueueTask;
import com.ads.queue.TaskKey;

public abstract class AdLoader
{
    private boolean enabled = true;
    private QueueTask listener;
    private TaskKey adKey;
    private int slot;

    // Hook for subclasses; does nothing by default.
    public void onAttach(Context context) {
    }

    public abstract void load();

    // Starts a load unless one for this key is already in progress.
    public void requestLoad()
    {
        // A null key never loads. The key is added only after load() returns, so if load() throws,
        // the key stays unregistered and a later call can try again.
        if (this.adKey != null && !AdKeyRegistry.companion.getInstance().getKeys().contains(this.adKey)) {
            this.load();
            AdKeyRegistry.companion.getInstance().getKeys().add(this.adKey);
        }
    }

    public final boolean isEnabled()
    {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final QueueTask getListener()
    {
        return this.listener;
    }

    public final void setListener(QueueTask task)
    {
        this.listener = task;
    }

    public final TaskKey getAdKey()
    {
        return this.adKey;
    }

    public final int getSlot()
    {
        return this.slot;
    }

    public final void setSlot(int slot)
    {
        this.slot = slot;
    }

    public AdLoader(int slot, TaskKey adKey) {
        this.slot = slot;
        this.adKey = adKey;
        this.enabled = true;
    }
}
