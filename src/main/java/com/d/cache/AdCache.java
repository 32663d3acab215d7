/*
 * Process-wide store of loaded ads, holding one first-in-first-out LinkedList per TaskKey inside a
 * LinkedHashMap. enqueue appends an ad, and it, hasEnough and removeAd all report whether the
 * key's list has reached maxSize. takeReady returns the oldest ready ad without removing it and
 * discards not-ready ads along the way. The single instance is created by the nested Holder's
 * static initializer and is reached through companion.getInstance().
 */
package com.d.cache;

import com.ads.Validator;
import com.d.base.AdItem;
import com.ads.queue.TaskKey;
import com.my.www.calculator.Strings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public final class AdCache {
    private final LinkedHashMap<TaskKey, LinkedList<AdItem>> queues;
    /**
     * Per-key threshold, fixed at 1 by the constructor, so a single queued ad already counts as
     * enough.
     */
    private final int maxSize;

    // Returns the first ready ad for the key, dropping ads that are no longer ready.
    public final AdItem takeReady(TaskKey key) {
        AdItem result = (AdItem)null;
        LinkedList list = (LinkedList)this.queues.get(key);
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                AdItem item = (AdItem)next;
                if (item != null) {
                    if (!item.isReady()) {
                        Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode(""));
                        // Removing through the iterator lets the loop continue without a
                        // ConcurrentModificationException.
                        iterator.remove();
                    } else {
                        Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode("") + key.getKind() + Strings.decode("") + key.getMode());
                        // The ready ad stays in the list; it leaves only through a later removeAd
                        // call, such as the one in AdItem.showOrDefer.
                        return item;
                    }
                }
            }
        }
        return result;
    }

    public final boolean enqueue(TaskKey key, AdItem item) {
        LinkedList list = (LinkedList)this.queues.get(key);
        if (list == null) {
            list = new LinkedList();
            this.queues.put(key, list);
        }

        list.addLast(item);
        Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode("") + list.size() + " " + key.toString());
        // Example: for a new key, the list size becomes 1 and 1 >= 1, so the first enqueue already
        // returns true.
        return list.size() >= this.maxSize;
    }

    public final boolean hasEnough(TaskKey key) {
        LinkedList list = (LinkedList)this.queues.get(key);
        boolean result;
        if (list != null && list.size() >= this.maxSize) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final boolean removeAd(TaskKey key, AdItem ad) {
        LinkedList list = (LinkedList)this.queues.get(key);
        boolean enough = false;
        if (list != null) {
            // If the ad is not in the list, remove changes nothing and the size check still runs.
            // An unknown key returns false.
            list.remove(ad);
            enough = list.size() >= this.maxSize;
            Validator.INSTANCE.checkArgs(Strings.decode(""), Strings.decode(""));
        }

        return enough;
    }

    private AdCache() {
        this.queues = new LinkedHashMap();
        this.maxSize = 1;
    }

    public static final Companion companion = new Companion();
    /**
     * Both names point to the same Companion object.
     */
    public static final Companion Companion = companion;

    private static final AdCache instance = Holder.INSTANCE.getInstance();

    private static final class Holder {
        private static final AdCache cache;
        public static final Holder INSTANCE;

        public final AdCache getInstance() {
            return cache;
        }

        static {
            Holder holder = new Holder();
            INSTANCE = holder;
            cache = new AdCache();
        }
    }

    public static final class Companion {
        public final AdCache getInstance() {
            return AdCache.instance;
        }

        private Companion() {
        }
    }
}
