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
    private static boolean enabled;
    public static final ConfigAccessor INSTANCE = new ConfigAccessor(null);
    private static long delayMillis = 1;
    private static int maxQueueSize = 20;
    private static HashSet<String> allowedEvents = SetsKt.hashSetOf(Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""));
    private static String userId = Strings.decode("");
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

        public final void setMaxQueueSize(int i) {
            SchedulerConfig.setMaxQueueSize(i);
        }

        public final void setDelayMillis(long j) {
            SchedulerConfig.setDelayMillis(j);
        }

        public final void setUserId(String user) {
            Intrinsics.checkParameterIsNotNull(user, Strings.decode(""));
            SchedulerConfig.setUserId(user);
        }

        public final void setAllowedEvents(HashSet<String> events) {
            Intrinsics.checkParameterIsNotNull(events, Strings.decode(""));
            SchedulerConfig.setAllowedEvents(events);
        }

        public final void setEnabled(boolean value) {
            SchedulerConfig.setEnabled(value);
        }

        public final int getCounter() {
            return SchedulerConfig.getCounter();
        }

        public final void setCounter(int i) {
            SchedulerConfig.setCounter(i);
        }

        public final boolean isEnabled() {
            return SchedulerConfig.isEnabled();
        }

        public final Queue<TaskKey> buildQueue(int type) {
            Queue linkedList = new LinkedList();
            TaskKey taskKey;
            if (type == AdPlacements.INSTANCE.getPlacement0()) {
                linkedList.offer(new TaskKey(IntConfig.INSTANCE.getSecondValue(), TaskTypes.INSTANCE.getType3(), AdConfig.INSTANCE.getKey4()));
            } else if (type == AdPlacements.INSTANCE.getPlacement1()) {
                if (isEnabled()) {
                    if (getAllowedEvents().contains(getUserId())) {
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
                    if (getAllowedEvents().contains(getUserId())) {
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
                linkedList = null;
            }
            return linkedList;
        }

        private final String pickRandomEvent() {
            return rollPercent(50) ? AdConfig.INSTANCE.getKey2() : AdConfig.INSTANCE.getKey3();
        }

        public final boolean rollPercent(int n) {
            return new Random().nextInt(100) < n;
        }

        public final HashSet<String> getAllowedEvents() {
            return SchedulerConfig.getAllowedEvents();
        }

        public final String getUserId() {
            return SchedulerConfig.getUserId();
        }
    }


    public static final int getMaxQueueSize() {
        return maxQueueSize;
    }

    public static final void setMaxQueueSize(int i) {
        maxQueueSize = i;
    }

    public static final void setDelayMillis(long j) {
        delayMillis = j;
    }

    public static final void setUserId(String str) {
        userId = str;
    }

    public static final void setAllowedEvents(HashSet<String> hashSet) {
        allowedEvents = hashSet;
    }

    public static final void setEnabled(boolean z) {
        enabled = z;
    }

    public static final int getCounter() {
        return counter;
    }

    public static final void setCounter(int i) {
        counter = i;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final HashSet<String> getAllowedEvents() {
        return allowedEvents;
    }

    public static final String getUserId() {
        return userId;
    }
}
