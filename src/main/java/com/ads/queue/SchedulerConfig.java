/*
 * Holds process-wide static scheduling settings and builds, per placement type, the ordered queue
 * of TaskKeys that a QueueTask consumes. ConfigAccessor, exposed as INSTANCE, forwards reads and
 * writes to the static fields and owns buildQueue. For some placements the queue is fixed; for
 * others the order of two keys is drawn at random with a percentage taken from counter or
 * maxQueueSize, except that when enabled is set and userCountry is outside allowedCountries the
 * order is fixed. A type matching no placement yields null.
 */
package com.ads.queue;

import com.d.config.AdConfig;
import com.ads.config.AdPlacements;
import com.d.config.IntConfig;
import com.d.config.TaskTypes;
import com.my.www.calculator.Strings;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public final class SchedulerConfig {
    /**
     * Defaults to false, in which case buildQueue skips the country check and always uses the
     * random order.
     */
    private static boolean enabled;
    public static final ConfigAccessor INSTANCE = new ConfigAccessor(null);
    private static long delayMillis = 1;
    /**
     * Read by buildQueue as a percentage chance: with the default 20, about one in five queues for
     * the second placement group put the first-value key first.
     */
    private static int maxQueueSize = 20;
    /**
     * Only when enabled is set, membership of userCountry in this set decides whether the random
     * order is used.
     */
    private static HashSet<String> allowedCountries = SetsKt.hashSetOf(Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""));
    private static String userCountry = Strings.decode("");
    /**
     * Percentage chance for the placement1 ordering; at the default 0 rollPercent never succeeds,
     * so placement1 then always puts the second-value key6 entry first.
     */
    private static int counter;

    public static final class ConfigAccessor {
        private ConfigAccessor() {
        }

        public ConfigAccessor(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getMaxQueueSize() {
            return SchedulerConfig.getMaxQueueSize();
        }

        public final void setMaxQueueSize(int value) {
            SchedulerConfig.setMaxQueueSize(value);
        }

        public final void setDelayMillis(long value) {
            SchedulerConfig.setDelayMillis(value);
        }

        public final void setUserCountry(String country) {
            Intrinsics.checkParameterIsNotNull(country, Strings.decode(""));
            SchedulerConfig.setUserCountry(country);
        }

        public final void setAllowedCountries(HashSet<String> countries) {
            Intrinsics.checkParameterIsNotNull(countries, Strings.decode(""));
            SchedulerConfig.setAllowedCountries(countries);
        }

        public final void setEnabled(boolean value) {
            SchedulerConfig.setEnabled(value);
        }

        public final int getCounter() {
            return SchedulerConfig.getCounter();
        }

        public final void setCounter(int value) {
            SchedulerConfig.setCounter(value);
        }

        public final boolean isEnabled() {
            return SchedulerConfig.isEnabled();
        }

        /**
         * Returns a new LinkedList per call, or null for a type that matches no placement. The
         * branches compare the type against AdPlacements getters in turn and the first match
         * decides the queue.
         */
        public final Queue<TaskKey> buildQueue(int type) {
            Queue linkedList = new LinkedList();
            TaskKey taskKey;
            if (type == AdPlacements.INSTANCE.getPlacement0()) {
                linkedList.offer(new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType3(), AdConfig.INSTANCE.getKey4()));
            } else if (type == AdPlacements.INSTANCE.getPlacement1()) {
                // Placement1 trace: enabled with the country allowed, or not enabled at all, rolls
                // counter; success puts the first-value key with a random event first, failure
                // puts the second-value key6 entry first. Enabled with the country not allowed
                // always takes the key6-first order.
                if (isEnabled()) {
                    if (getAllowedCountries().contains(getUserCountry())) {
                        if (rollPercent(getCounter())) {
                            linkedList.offer(new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent()));
                            taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6());
                        } else {
                            linkedList.offer(new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6()));
                            taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent());
                        }
                        linkedList.offer(taskKey);
                    } else {
                        linkedList.offer(new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6()));
                        taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent());
                        linkedList.offer(taskKey);
                    }
                } else if (rollPercent(getCounter())) {
                    taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent());
                    linkedList.offer(taskKey);
                    taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6());
                    linkedList.offer(taskKey);
                } else {
                    taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6());
                    linkedList.offer(taskKey);
                    taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent());
                    linkedList.offer(taskKey);
                }
            } else if (type == AdPlacements.INSTANCE.getPlacement4() || type == AdPlacements.INSTANCE.getPlacement13() || type == AdPlacements.INSTANCE.getPlacement15() || type == AdPlacements.INSTANCE.getPlacement16() || type == AdPlacements.INSTANCE.getPlacement7() || type == AdPlacements.INSTANCE.getPlacement9() || type == AdPlacements.INSTANCE.getPlacement11() || type == AdPlacements.INSTANCE.getPlacement5()) {
                if (isEnabled()) {
                    if (getAllowedCountries().contains(getUserCountry())) {
                        // Same decision as placement1, but the chance comes from maxQueueSize
                        // instead of counter.
                        if (rollPercent(getMaxQueueSize())) {
                            linkedList.offer(new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent()));
                            taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6());
                        } else {
                            linkedList.offer(new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6()));
                            taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent());
                        }
                        linkedList.offer(taskKey);
                    } else {
                        linkedList.offer(new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6()));
                        taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent());
                        linkedList.offer(taskKey);
                    }
                } else if (rollPercent(getMaxQueueSize())) {
                    taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent());
                    linkedList.offer(taskKey);
                    taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6());
                    linkedList.offer(taskKey);
                } else {
                    taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6());
                    linkedList.offer(taskKey);
                    taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType4(), pickRandomEvent());
                    linkedList.offer(taskKey);
                }
            } else if (type == AdPlacements.INSTANCE.getPlacement3() || type == AdPlacements.INSTANCE.getPlacement14() || type == AdPlacements.INSTANCE.getPlacement6() || type == AdPlacements.INSTANCE.getPlacement8() || type == AdPlacements.INSTANCE.getPlacement10()) {
                // These placements get a fixed two-key queue with no random choice.
                taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType1(), AdConfig.INSTANCE.getKey0());
                linkedList.offer(taskKey);
                taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType3(), AdConfig.INSTANCE.getKey4());
                linkedList.offer(taskKey);
            } else if (type == AdPlacements.INSTANCE.getPlacement12()) {
                taskKey = new TaskKey(IntConfig.INSTANCE.getFirstValue(), TaskTypes.INSTANCE.getType0(), AdConfig.INSTANCE.getKey1());
                linkedList.offer(taskKey);
                taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType1(), AdConfig.INSTANCE.getKey5());
                linkedList.offer(taskKey);
            } else if (type == AdPlacements.INSTANCE.getPlacement2()) {
                taskKey = new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType4(), AdConfig.INSTANCE.getKey6());
                linkedList.offer(taskKey);
            } else {
                // Handing this null to the EventSender constructor fails its parameter check.
                linkedList = null;
            }
            return linkedList;
        }

        /**
         * Chooses key2 or key3 with equal chance; each call rolls again, so two queues for the
         * same placement may carry different events.
         */
        private final String pickRandomEvent() {
            return rollPercent(50) ? AdConfig.INSTANCE.getKey2() : AdConfig.INSTANCE.getKey3();
        }

        /**
         * nextInt(100) yields 0 to 99, so n of 0 or less never succeeds, 100 or more always does,
         * and 50 succeeds about half the time. A new Random is created on every call.
         */
        public final boolean rollPercent(int n) {
            return new Random().nextInt(100) < n;
        }

        public final HashSet<String> getAllowedCountries() {
            return SchedulerConfig.getAllowedCountries();
        }

        public final String getUserCountry() {
            return SchedulerConfig.getUserCountry();
        }
    }


    public static final int getMaxQueueSize() {
        return maxQueueSize;
    }

    public static final void setMaxQueueSize(int value) {
        maxQueueSize = value;
    }

    public static final void setDelayMillis(long value) {
        delayMillis = value;
    }

    public static final void setUserCountry(String value) {
        userCountry = value;
    }

    public static final void setAllowedCountries(HashSet<String> value) {
        // Stores the given set itself; getAllowedCountries returns that same object, so changes
        // made through either reference affect later buildQueue checks.
        allowedCountries = value;
    }

    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    public static final int getCounter() {
        return counter;
    }

    public static final void setCounter(int value) {
        counter = value;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final HashSet<String> getAllowedCountries() {
        return allowedCountries;
    }

    public static final String getUserCountry() {
        return userCountry;
    }
}
