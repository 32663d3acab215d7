/*
 * Matches int ad slots against the shared AdCache. For a slot, SchedulerConfig builds a queue of
 * TaskKeys and each method walks it, asking the cache for a ready AdItem per key. When the queue's
 * head key has nothing ready, a copy of the queue goes to scheduleQueue, which hands it to a new
 * EventSender. tryShow, dispatch, loadInto and prefetch share this walk but differ in what they do
 * with a ready item, and pollWithTimeout repeats tryShow on a Handler timer. Slot-keyed
 * SparseArrays hold per-slot state, and getInstance returns the one object built during static
 * initialisation.
 */
package com.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.d.cache.AdCache;
import com.d.base.AdItem;
import com.d.base.AdLoadListener;
import com.ads.core.AdRequest;
import com.d.base.AdTask;
import com.ads.queue.EventSender;
import com.ads.queue.SchedulerConfig;
import com.ads.queue.TaskKey;
import com.my.www.calculator.Strings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Main manager
 */

public final class AdManagerRegistry {
    /**
     * Set in the static block from Holder, so every getInstance call returns this same object.
     */
    private static final AdManagerRegistry instance;

    public static final AdManagerRegistry.Companion Companion = new AdManagerRegistry.Companion((DefaultConstructorMarker)null);

    /**
     * Filled by loadInto when no ad was ready for a slot; each listener removes its own entry
     * after it renders.
     */
    private final SparseArray<AdLoadListener> listeners = new SparseArray<>();

    public final SparseArray<AdLoadListener> getListeners() {
        return this.listeners;
    }

    /**
     * Holds the task from the last successful tryShow for each slot; put overwrites any earlier
     * task for that slot.
     */
    private final SparseArray<AdTask> loaders = new SparseArray<>();

    public final SparseArray<AdTask> getLoaders() {
        return this.loaders;
    }

    private final SparseArray<AdRequest> requests = new SparseArray<>();

    public final SparseArray<AdRequest> getRequests() {
        return this.requests;
    }

    /**
     * Returns true at the first ready AdItem whose updateSlot accepts the slot, and records the
     * task in loaders. It returns false for a null or empty queue, or when no ready item accepts.
     * Example: with keys A and B, A not ready and B ready, A is the head so a queue copy is
     * scheduled; then B is taken, and if updateSlot returns true the result is true. A ready item
     * that rejects updateSlot is passed over and the walk goes on.
     */
    public final boolean tryShow(int slot, AdTask task) {
        Intrinsics.checkParameterIsNotNull(task, Strings.decode(""));
        Queue taskQ = SchedulerConfig.INSTANCE.buildQueue(slot); //retrieves task queue for the slot

        if (taskQ != null) {
            Iterator iterator = taskQ.iterator();

            while(iterator.hasNext()) {
                TaskKey key = (TaskKey)iterator.next();


                AdCache cache = AdCache.Companion.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(key, Strings.decode(""));
                AdItem loaded = cache.takeReady(key);

                if (loaded == null) {

                    // Reference comparison with the head, so scheduling is triggered only when the
                    // key being checked is the head object itself. The LinkedList copy gives the
                    // EventSender a queue object of its own, separate from the one being iterated.
                    if(key == taskQ.peek()) {

                        // nothing ready at the head of the queue: schedule a copy of the queue
                        this.scheduleQueue(slot, (Queue)(new LinkedList((Collection)taskQ)));
                    }
                } else if (loaded.updateSlot(slot)) {

                    this.loaders.put(slot, task);
                    return true;
                }



            }
        }

        return false;
    }

    /**
     * Calls prefetch, then tries tryShow after delayMillis. On failure it retries each second
     * while timeoutMillis is at least the counted time, then calls task.execute(). Example: with
     * delay 2000 and timeout 4000, checks run at counted 2000, 3000, 4000 and 5000. After the 5000
     * check fails, 4000 >= 5000 is false, so execute runs.
     */
    public final void pollWithTimeout(final int slot, final AdTask task, final AdManagerRegistry.Callback callback, final long delayMillis, final long timeoutMillis) {
        Intrinsics.checkParameterIsNotNull(task, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(callback, Strings.decode(""));
        this.prefetch(slot);
        // LongRef gives the anonymous Handler a mutable counter that survives between messages; it
        // adds the scheduled delays, not clock time.
        final Ref.LongRef elapsed = new Ref.LongRef();
        elapsed.element = delayMillis;
        // The no-argument Handler constructor binds to the calling thread's Looper, so this method
        // must be called on a thread that has one, such as the main thread.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                if (tryShow(slot, task)) {
                    callback.onDone();
                } else {
                    // retry every second until the elapsed time passes the timeout
                    if (timeoutMillis >= elapsed.element) {
                        elapsed.element += 1000L;
                        this.sendEmptyMessageDelayed(1, 1000L);
                    } else {
                        task.execute();
                    }
                }

            }
        };
        handler.sendEmptyMessageDelayed(1, delayMillis);



    }

    /**
     * Walks the slot's queue only to start loading: it schedules a copy when the head has no ready
     * item and does nothing further with anything takeReady returns.
     */
    public final void prefetch(int slot) {
        Queue taskQ = SchedulerConfig.INSTANCE.buildQueue(slot);

        if (taskQ != null) {
            Iterator iterator = taskQ.iterator();

            while (iterator.hasNext()) {
                TaskKey key = (TaskKey)iterator.next();
                AdCache cache = AdCache.Companion.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(key, Strings.decode(""));

                if (cache.takeReady(key) == null) {

                       if (key == taskQ.peek()) {
                           this.scheduleQueue(slot, (Queue) (new LinkedList((Collection)taskQ)));
                       }
                }
            }
        }

    }

    /**
     * Renders the first ready AdItem into container and stops. If none is ready, it stores a
     * listener under the slot that renders the next ready ad, replacing any listener already
     * stored for that slot.
     */
    public final void loadInto(final int slot, final ViewGroup container) {
        Queue taskQ = SchedulerConfig.INSTANCE.buildQueue(slot);
        if (taskQ != null) {
            AdItem loaded = (AdItem)null;
            Iterator iterator = taskQ.iterator();

            while (iterator.hasNext()) {
                TaskKey key = (TaskKey) iterator.next();
                AdCache cache = AdCache.Companion.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(key, Strings.decode(""));

                loaded = cache.takeReady(key);
                 if (loaded == null) { // if no ads are available

                     if ((TaskKey)taskQ.peek() == key) {
                         this.scheduleQueue(slot, (Queue)(new LinkedList((Collection)taskQ)));
                     }
                 } else {
                    // The context comes from AdsContext, so AdsContext.Companion.init must have
                    // run earlier or throwNpe raises a NullPointerException here.
                    Context context = AdsContext.Companion.getAppContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                    }

                    if (container == null) {
                        Intrinsics.throwNpe();
                    }
                    loaded.render(slot, context, container); //renders ad
                    break;
                 }

            }
            // loaded holds the last takeReady result, so it is null here when nothing was
            // rendered, including when the queue was empty.
            if (loaded == null) {
                 // render later, once an ad for this slot becomes ready
                 this.listeners.put(slot, (AdLoadListener)(new AdLoadListener() {

                    public void onAdReady(AdItem ad) {
                        Intrinsics.checkParameterIsNotNull(ad, Strings.decode(""));
                        // Unlike the immediate path, a null container or one without a context
                        // skips rendering and leaves the listener stored.
                        if (container != null) {
                            Context it = container.getContext();
                            if (it != null) {
                                Context context = AdsContext.Companion.getAppContext();
                                if (context == null) {
                                    Intrinsics.throwNpe();
                                }

                                ad.render(slot, context, container);
                                AdManagerRegistry.this.getListeners().remove(slot);
                            }
                        }

                    }
                }));
            }

        }
    }


    /**
     * Keeps no state here; every scheduled queue gets its own EventSender.
     */
    public final void scheduleQueue(int slot, Queue<TaskKey> taskQ) {
        Intrinsics.checkParameterIsNotNull(taskQ, Strings.decode(""));

        (new EventSender(slot, taskQ)).sendNext();
    }

    /**
     * Like tryShow, but it ignores the updateSlot result and records no task; the walk stops at
     * the first ready item.
     */
    public final void dispatch(int slot) {
        Queue taskQ = SchedulerConfig.INSTANCE.buildQueue(slot); //retrieves task queue for the slot

        if (taskQ != null) {
            Iterator iterator = taskQ.iterator();

            while(iterator.hasNext()) {
                TaskKey key = (TaskKey)iterator.next();
                AdCache cache = AdCache.Companion.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(key, Strings.decode(""));

                AdItem item = cache.takeReady(key);
                if (item == null) {
                    if (key == (TaskKey)taskQ.peek()) {
                        this.scheduleQueue(slot, (Queue)(new LinkedList((Collection)taskQ)));
                    }
                } else {
                    item.updateSlot(slot);
                    return;
                }
            }
        }

    }

    private AdManagerRegistry() {
    }

    /**
     * Only delegates to the private constructor; Companion follows the same pattern.
     */
    public AdManagerRegistry(DefaultConstructorMarker marker) {
        this();
    }

    public interface Callback {
        void onDone();
    }

    public static final AdManagerRegistry getInstance() {
        return instance;
    }



    /**
     * The outer static block triggers Holder's static initialisation, which creates the registry;
     * get is only called after that block completes.
     */
    private static final class Holder {
        private static final AdManagerRegistry holderInstance;
        public static final AdManagerRegistry.Holder INSTANCE;

        public final AdManagerRegistry get() {
            return this.holderInstance;
        }

        static {
            INSTANCE = new Holder();
            holderInstance = new AdManagerRegistry();
        }
    }

    public static final class Companion {
        public final AdManagerRegistry getInstance() {
            return AdManagerRegistry.getInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
         instance = AdManagerRegistry.Holder.INSTANCE.get();
    }
}
