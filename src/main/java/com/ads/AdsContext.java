/*
 * Keeps the application Context in a static field for the ad classes, and init also sets up the
 * Audience Network SDK and AnalyticsFacade. Companion forwards to the static getter and setter, so
 * both paths read and write the same field.
 */
package com.ads;

import android.content.Context;

import com.ads.analytics.AnalyticsFacade;
import com.facebook.ads.AudienceNetworkAds;
import com.my.www.calculator.Strings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds global application context
 */
public final class AdsContext {
    /**
     * Stays null until init or setAppContext runs; AdManagerRegistry.loadInto throws while it is
     * still null.
     */
    private static Context appContext = null;

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Context getAppContext() {
            return AdsContext.getAppContext();
        }

        public final void setAppContext(Context context) {
            AdsContext.setAppContext(context);
        }

        public final void init(Context context) {
            Intrinsics.checkParameterIsNotNull(context, Strings.decode(""));
            // Stores the application context rather than the one passed in, so an Activity given
            // to init is not kept in the static field.
            this.setAppContext(context.getApplicationContext());
            // The isInitialized check keeps repeated init calls from initialising the SDK again.
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.initialize(context);
            }

            AnalyticsFacade.INSTANCE.init(context);
        }

    }

    public static final AdsContext.Companion Companion = new AdsContext.Companion(null);

    public static final Context getAppContext() {
        return appContext;
    }

    public static final void setAppContext(Context context) {
        appContext = context;
    }
}
