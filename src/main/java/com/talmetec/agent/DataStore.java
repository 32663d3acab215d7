/*
 * Implements JsonStore by forwarding each call to StatsReporter. StatsReporter is obtained with an
 * application Context captured on the first getInstance call that passes a non-null context.
 */
package com.talmetec.agent;

import android.content.Context;

import com.config.strings.StatsReporter;
import com.app.config.JsonStore;

import org.json.JSONObject;

public class DataStore implements JsonStore {

    private static Context appContext;

    private DataStore() {

    }

    public static DataStore getInstance(Context context) {
        // Only the first non-null context is kept, as its application context. If every call
        // passes null, StatsReporter receives null.
        if (null == appContext && null != context) {
            appContext = context.getApplicationContext();
        }
        return InstanceHolder.INSTANCE;
    }


    @Override
    public JSONObject loadJson(long id) {
        return StatsReporter.getInstance(appContext).buildPendingReport(id);
    }

    @Override
    public void saveObject(Object obj) {
        StatsReporter.getInstance(appContext).processRecord(obj);
    }

    @Override
    public void saveObjectWithFlags(Object obj, int flags) {
        StatsReporter.getInstance(appContext).dispatchMessage(obj, flags);
    }

    /**
     * The instance is created on first access to InstanceHolder, and class initialization makes
     * that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final DataStore INSTANCE = new DataStore();
    }

}
