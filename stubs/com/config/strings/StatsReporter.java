// Stand-in for the analytics SDK's report builder (outside code the com.talmetec/com.config copies call): keeps
// what the dispatcher hands on, by code, instead of sending it (no server is reached). Code 4103 starts the
// session and 4104 ends it, with its finished pages.
package com.config.strings;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatsReporter {
    static final int SESSION_START = 4103;
    static final int SESSION_END = 4104;
    private static StatsReporter instance;
    private final Context context;
    private List<Object[]> records = new ArrayList<>();

    private StatsReporter(Context context) {
        this.context = context;
    }

    public static synchronized StatsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new StatsReporter(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void dispatchMessage(Object obj, int code) {
        records.add(new Object[]{System.currentTimeMillis(), code, obj});
        if (code == SESSION_START) {
            SessionManager.getInstance().currentSessionId();
        } else if (code == SESSION_END) {
            PageTimer.flushRecords(context);
            SessionManager.getInstance().onSessionEnd(context, (Long) obj);
        }
    }

    /** A record that comes with no code of its own (kept under 0). */
    public void processRecord(Object obj) {
        dispatchMessage(obj, 0);
    }

    public void submit(JSONObject json, int type, boolean now) {
        dispatchMessage(json, type);
        if (now) {
            flushEvents();
        }
    }

    /** What was handed on since the given time: {code: [payload, ...]}. */
    public synchronized JSONObject buildPendingReport(long time) {
        JSONObject report = new JSONObject();
        try {
            for (Object[] record : records) {
                if ((Long) record[0] >= time) {
                    String code = String.valueOf(record[1]);
                    JSONArray payloads = report.optJSONArray(code);
                    if (payloads == null) {
                        payloads = new JSONArray();
                        report.put(code, payloads);
                    }
                    payloads.put(record[2] == null ? JSONObject.NULL : record[2]);
                }
            }
        } catch (Exception e) {
        }
        return report;
    }

    /** Keeps the pending records in the app's private preferences and starts anew. */
    public synchronized void flushEvents() {
        if (context != null && !records.isEmpty()) {
            context.getSharedPreferences(StatsReporter.class.getName(), Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(System.currentTimeMillis()), buildPendingReport(0).toString()).commit();
        }
        records = new ArrayList<>();
    }

    public interface ReportSnapshot {
        String getAppKey();

        Map<String, Object> getExtras();

        String getVersion();

        long getTimestamp();
    }
}
