/*
 * Process-wide holder for one mutable HashSet of TaskKeys, which AdLoader.requestLoad uses to mark
 * keys whose load has already been started. The single instance is built by the nested Holder's
 * static initializer and reached through companion.getInstance().
 */
package com.d.cache;

import com.ads.queue.TaskKey;

import java.util.HashSet;

public final class AdKeyRegistry {
    private final HashSet<TaskKey> keys;

    private AdKeyRegistry() {
        this.keys = new HashSet();
    }

    /**
     * Returns the live set, so add and contains calls by callers act directly on the shared state.
     */
    public final HashSet<TaskKey> getKeys() {
        return this.keys;
    }

    public static final Companion companion = new Companion();
    public static final Companion Companion = companion;

    private static final AdKeyRegistry instance = Holder.INSTANCE.getInstance();

    private static final class Holder {
        private static final AdKeyRegistry registry;
        public static final Holder INSTANCE;

        public final AdKeyRegistry getInstance() {
            return registry;
        }

        static {
            Holder holder = new Holder();
            INSTANCE = holder;
            registry = new AdKeyRegistry();
        }
    }

    public static final class Companion {
        public final AdKeyRegistry getInstance() {
            return AdKeyRegistry.instance;
        }

        private Companion() {
        }
    }
}
