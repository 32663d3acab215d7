package com.ads.analytics;

import android.app.Activity;
import android.content.Context;

import com.ads.AdsContext;
import com.talmetec.agent.c_2;
import com.my.www.calculator.Strings;
import e.b.a.b_2;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsFacade {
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

    public final void startSession(Activity context) {
        b_2.b(context, Strings.decode(""));
        c_2.b((Context) context);
    }

    public final void init(Context context) {
        b_2.b(context, Strings.decode(""));
        com.e.b.a_2.a(context, appKey, appSecret, 1, null);
        com.e.b.a_2.a(false);
        com.e.b.a_2.b(true);
        c_2.a(context, c_2.a_2.a);
        c_2.a(false);
    }

    public final <T extends Activity> void trackActivityOpen(Context context, Class<T> activityClass) {
        b_2.b(context, Strings.decode(""));
        b_2.b(activityClass, Strings.decode(""));
        HashMap params = new HashMap();
        c_2.a(context, Strings.decode("") + activityClass.getSimpleName() + Strings.decode(""), (Map) params);
    }

    public final void trackEvent(Context context, String event) {
        b_2.b(context, Strings.decode(""));
        b_2.b(event, Strings.decode(""));
        c_2.a(context, event);
    }

    public final void trackEventWithParams(Context context, String event, HashMap<String, String> params) {
        b_2.b(context, Strings.decode(""));
        b_2.b(event, Strings.decode(""));
        b_2.b(params, Strings.decode(""));
        c_2.a(context, event, (Map) params);
    }

    public final <T extends Activity> void trackScreen(Class<T> activityClass) {
        b_2.b(activityClass, Strings.decode(""));
        c_2.a(activityClass.getSimpleName());
    }

    public final void trackException(Exception e) {
        b_2.b(e, Strings.decode(""));
        c_2.a(AdsContext.Companion.getAppContext(), (Throwable) e);
    }

    public final void trackEvent(String str) {
        b_2.b(str, Strings.decode(""));
        Context appContext = AdsContext.Companion.getAppContext();
        if (appContext == null) {
            b_2.a();
        }
        c_2.a(appContext, str);
    }

    public final void trackEventWithParams(String str, HashMap<String, String> hashMap) {
        b_2.b(str, Strings.decode(""));
        b_2.b(hashMap, Strings.decode(""));
        Context appContext = AdsContext.Companion.getAppContext();
        if (appContext == null) {
            b_2.a();
        }
        c_2.a(appContext, str, (Map) hashMap);
    }

    public final void endSession(Activity context) {
        b_2.b(context, Strings.decode(""));
        c_2.a((Context) context);
    }

    public final <T extends Activity> void endScreen(Class<T> activityClass) {
        b_2.b(activityClass, Strings.decode(""));
        c_2.b(activityClass.getSimpleName());
    }
}
