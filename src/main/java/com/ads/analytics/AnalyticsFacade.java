/*
 * Routes app analytics calls through the shared INSTANCE to the AnalyticsAgent singleton and to
 * SdkBootstrap. init configures SdkBootstrap with the stored appKey and appSecret, turns its
 * logging off and encryption on, then marks the main process on the agent and switches its
 * tracking off. The remaining methods forward lifecycle, event and exception calls; the overloads
 * without a Context take the application context from AdsContext instead. trackScreen and
 * endScreen both key on the activity class's simple name.
 */
package com.ads.analytics;

import android.app.Activity;
import android.content.Context;

import com.ads.AdsContext;
import com.e.sdk.SdkBootstrap;
import com.talmetec.agent.AnalyticsAgent;
import com.talmetec.agent.ProcessTypes;
import com.my.www.calculator.Strings;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsFacade {
    /**
     * Credentials handed to SdkBootstrap.init; the static block assigns them and init reads their
     * current values at call time.
     */
    private static String appKey;
    private static String appSecret;
    public static final AnalyticsFacade INSTANCE;

    private AnalyticsFacade() {
    }

    static {
        appKey = Strings.decode("");
        appSecret = Strings.decode("");
        INSTANCE = new AnalyticsFacade();
        appKey = Strings.decode("");
        appSecret = Strings.decode("");
    }

    /**
     * Forwards the activity to the agent's resumed hook; endSession passes the same kind of
     * activity to the paused hook.
     */
    public final void startSession(Activity context) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        AnalyticsAgent.getInstance().onActivityResumed((Context) context);
    }

    /**
     * SdkBootstrap is initialized with the stored credentials before its logging and encryption
     * flags are set, then the agent is told this is the main process and tracking is switched off.
     */
    public final void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        SdkBootstrap.init(context, appKey, appSecret, 1, null);
        SdkBootstrap.setLogEnabled(false);
        SdkBootstrap.setEncryptEnabled(true);
        AnalyticsAgent.getInstance().applyProcessType(context, ProcessTypes.ProcessType.MAIN_PROCESS);
        AnalyticsAgent.getInstance().setTrackingEnabled(false);
    }

    /**
     * Records an event whose name is the activity class's simple name placed between two fixed
     * decoded parts, with an empty parameter map and -1 as the last argument.
     */
    public final <T extends Activity> void trackActivityOpen(Context context, Class<T> activityClass) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(activityClass, Strings.decode(""));
        HashMap params = new HashMap();
        AnalyticsAgent.getInstance().validateAndRecordEvent(context, Strings.decode("") + activityClass.getSimpleName() + Strings.decode(""), (Map) params, -1);
    }

    /**
     * Passes null parameters, -1 and 1 to recordTimedEvent; trackEvent(String) sends the same
     * values with the application context.
     */
    public final void trackEvent(Context context, String event) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(event, Strings.decode(""));
        AnalyticsAgent.getInstance().recordTimedEvent(context, event, null, -1, 1);
    }

    public final void trackEventWithParams(Context context, String event, Map<String, String> params) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(event, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(params, Strings.decode(""));
        AnalyticsAgent.getInstance().validateAndRecordEvent(context, event, (Map) params, -1);
    }

    /**
     * Hands the class's simple name to setUserIdentifier; endScreen removes by the same name, so
     * both calls need the same class to match.
     */
    public final <T extends Activity> void trackScreen(Class<T> activityClass) {
        Intrinsics.checkParameterIsNotNull(activityClass, Strings.decode(""));
        AnalyticsAgent.getInstance().setUserIdentifier(activityClass.getSimpleName());
    }

    public final void trackException(Exception e) {
        Intrinsics.checkParameterIsNotNull(e, Strings.decode(""));
        // Takes the context from AdsContext and passes it on without checking it for null.
        AnalyticsAgent.getInstance().recordException(AdsContext.Companion.getAppContext(), (Throwable) e);
    }

    public final void trackEvent(String event) {
        Intrinsics.checkParameterIsNotNull(event, Strings.decode(""));
        Context appContext = AdsContext.Companion.getAppContext();
        // When no application context is set this throws a NullPointerException through Intrinsics
        // instead of handing null to the agent.
        if (appContext == null) {
            Intrinsics.throwNpe();
        }
        AnalyticsAgent.getInstance().recordTimedEvent(appContext, event, null, -1, 1);
    }

    public final void trackEventWithParams(String event, HashMap<String, String> params) {
        Intrinsics.checkParameterIsNotNull(event, Strings.decode(""));
        Intrinsics.checkParameterIsNotNull(params, Strings.decode(""));
        Context appContext = AdsContext.Companion.getAppContext();
        if (appContext == null) {
            Intrinsics.throwNpe();
        }
        AnalyticsAgent.getInstance().validateAndRecordEvent(appContext, event, (Map) params, -1);
    }

    public final void endSession(Activity context) {
        Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
        AnalyticsAgent.getInstance().onActivityPaused((Context) context);
    }

    public final <T extends Activity> void endScreen(Class<T> activityClass) {
        Intrinsics.checkParameterIsNotNull(activityClass, Strings.decode(""));
        AnalyticsAgent.getInstance().removeUserIdentifier(activityClass.getSimpleName());
    }
}
