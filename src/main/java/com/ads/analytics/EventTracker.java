/*
 * Turns ad events into analytics events sent through AnalyticsFacade. Each public method reports
 * an event under a key built from the category of the TaskKey. It adds the event name as a
 * parameter and, except for logEventLabel, sends a second event whose name joins three parts: the
 * event, the category and the action, each looked up from an int by a chain of comparisons. The ad
 * loaders use these methods as follows: logEvent on load, logEventValue with the error code on
 * failure, logEventLabel on click or open, and logState or logScreen on open or render.
 */
package com.ads.analytics;

import com.ads.config.AdPlacements;
import com.d.config.IntConfig;
import com.d.config.TaskTypes;
import com.ads.queue.TaskKey;
import com.my.www.calculator.Strings;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class EventTracker {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    /**
     * Compares the event id with each AdPlacements id in turn and decodes the matching string. An
     * id that matches none gets the final fallback. The ids 0 to 17 are distinct, so the order of
     * the tests does not change the result.
     */
    private final String eventName(int event) {
        return Strings.decode(event == AdPlacements.INSTANCE.getPlacement0() ? "" : event == AdPlacements.INSTANCE.getPlacement1() ? "" : event == AdPlacements.INSTANCE.getPlacement2() ? "" : event == AdPlacements.INSTANCE.getPlacement3() ? "" : event == AdPlacements.INSTANCE.getPlacement4() ? "" : event == AdPlacements.INSTANCE.getPlacement6() ? "" : event == AdPlacements.INSTANCE.getPlacement7() ? "" : event == AdPlacements.INSTANCE.getPlacement8() ? "" : event == AdPlacements.INSTANCE.getPlacement9() ? "" : event == AdPlacements.INSTANCE.getPlacement12() ? "" : event == AdPlacements.INSTANCE.getPlacement13() ? "" : event == AdPlacements.INSTANCE.getPlacement14() ? "" : event == AdPlacements.INSTANCE.getPlacement15() ? "" : event == AdPlacements.INSTANCE.getPlacement16() ? "" : event == AdPlacements.INSTANCE.getPlacement17() ? "" : event == AdPlacements.INSTANCE.getPlacement10() ? "" : event == AdPlacements.INSTANCE.getPlacement11() ? "" : event == AdPlacements.INSTANCE.getPlacement5() ? "" : "");
    }

    /**
     * Only the two IntConfig values have their own name; every other kind shares the fallback.
     */
    private final String categoryName(int type) {
        return Strings.decode(type == IntConfig.INSTANCE.getFirstValue() ? "" : type == IntConfig.INSTANCE.getSecondValue() ? "" : "");
    }

    /**
     * Builds the same three-part name as logAction and attaches the value as a decimal string, so
     * a failure code such as 3 is sent as "3".
     */
    private final void logEventWithValue(TaskKey key, int eventId, int value) {
        String name = eventName(eventId) + Strings.decode("") + categoryName(key.getKind()) + Strings.decode("") + actionName(key.getMode()) + Strings.decode("");
        HashMap params = new HashMap();
        params.put(Strings.decode(""), "" + value);
        AnalyticsFacade.INSTANCE.trackEventWithParams(name, params);
    }

    /**
     * Maps a TaskKey mode onto the TaskTypes ids 0 to 5; any other mode takes the fallback.
     */
    private final String actionName(int type) {
        return Strings.decode(type == TaskTypes.INSTANCE.getType0() ? "" : type == TaskTypes.INSTANCE.getType2() ? "" : type == TaskTypes.INSTANCE.getType1() ? "" : type == TaskTypes.INSTANCE.getType3() ? "" : type == TaskTypes.INSTANCE.getType4() ? "" : type == TaskTypes.INSTANCE.getType5() ? "" : "");
    }

    /**
     * Sends the event, category and action name as one event with no parameters. logCategory and
     * logLevel build their names from the same three parts.
     */
    private final void logAction(TaskKey key, int event) {
        AnalyticsFacade.INSTANCE.trackEvent(eventName(event) + Strings.decode("") + categoryName(key.getKind()) + Strings.decode("") + actionName(key.getMode()) + Strings.decode(""));
    }

    private final void logCategory(TaskKey key, int event) {
        AnalyticsFacade.INSTANCE.trackEvent(eventName(event) + Strings.decode("") + categoryName(key.getKind()) + Strings.decode("") + actionName(key.getMode()) + Strings.decode(""));
    }

    private final void logLevel(TaskKey key, int event) {
        AnalyticsFacade.INSTANCE.trackEvent(eventName(event) + Strings.decode("") + categoryName(key.getKind()) + Strings.decode("") + actionName(key.getMode()) + Strings.decode(""));
    }

    /**
     * Sends the category-keyed event with the event name as a parameter first, then the composite
     * event from logAction.
     */
    public final void logEvent(TaskKey key, int eventId) {
        // A null key throws here, before any analytics call is made.
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
        String categoryKey = categoryName(key.getKind()) + Strings.decode("");
        HashMap params = new HashMap();
        params.put(Strings.decode(""), eventName(eventId));
        AnalyticsFacade.INSTANCE.trackEventWithParams(categoryKey, params);
        logAction(key, eventId);
    }

    /**
     * Works like logEvent but also carries the value in both events. The loaders pass their
     * load-failure code as that value.
     */
    public final void logEventValue(TaskKey key, int eventId, int value) {
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
        String categoryKey = categoryName(key.getKind()) + Strings.decode("");
        HashMap params = new HashMap();
        params.put(Strings.decode(""), eventName(eventId));
        params.put(Strings.decode(""), "" + value);
        AnalyticsFacade.INSTANCE.trackEventWithParams(categoryKey, params);
        logEventWithValue(key, eventId, value);
    }

    /**
     * Sends only one event: its single parameter uses the event name as the key and the label as
     * the value.
     */
    public final void logEventLabel(TaskKey key, int eventId, String label) {
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(label, Strings.decode(""));
        String categoryKey = categoryName(key.getKind()) + Strings.decode("");
        HashMap params = new HashMap();
        params.put(eventName(eventId), label);
        AnalyticsFacade.INSTANCE.trackEventWithParams(categoryKey, params);
    }

    /**
     * Differs from logEvent only in sending the second event through logCategory.
     */
    public final void logScreen(TaskKey key, int eventId) {
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
        String categoryKey = categoryName(key.getKind()) + Strings.decode("");
        HashMap params = new HashMap();
        params.put(Strings.decode(""), eventName(eventId));
        AnalyticsFacade.INSTANCE.trackEventWithParams(categoryKey, params);
        logCategory(key, eventId);
    }

    /**
     * Differs from logEvent only in sending the second event through logLevel.
     */
    public final void logState(TaskKey key, int eventId) {
        Intrinsics.checkParameterIsNotNull(key, Strings.decode(""));
        String categoryKey = categoryName(key.getKind()) + Strings.decode("");
        HashMap params = new HashMap();
        params.put(Strings.decode(""), eventName(eventId));
        AnalyticsFacade.INSTANCE.trackEventWithParams(categoryKey, params);
        logLevel(key, eventId);
    }
}
