// Stand-in for the analytics SDK's page timer (outside code the com.talmetec copy calls): times each page from
// start to end; the finished pages ({name: milliseconds}) are handed to StatsReporter by flushRecords.
package com.config.strings;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PageTimer {
    private static JSONArray finished = new JSONArray();
    private final Map<String, Long> started = new LinkedHashMap<>();

    public synchronized void startPage(String name) {
        if (name != null) {
            started.remove(name);
            started.put(name, System.currentTimeMillis());
        }
    }

    public synchronized void endPage(String name) {
        Long start = started.remove(name);
        if (start != null) {
            addRecord(name, System.currentTimeMillis() - start);
        }
    }

    /** Ends the page that has been open the longest. */
    public synchronized void endLongestPage() {
        Iterator<String> names = started.keySet().iterator();
        if (names.hasNext()) {
            endPage(names.next());
        }
    }

    private static synchronized void addRecord(String name, long millis) {
        try {
            finished.put(new JSONObject().put(name, millis));
        } catch (Exception e) {
        }
    }

    public static void flushRecords(Context context) {
        JSONArray records;
        synchronized (PageTimer.class) {
            if (finished.length() == 0) {
                return;
            }
            records = finished;
            finished = new JSONArray();
        }
        StatsReporter.getInstance(context).processRecord(records);
    }
}
