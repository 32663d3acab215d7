// Stand-in for the analytics SDK's crash log store (outside code the com.talmetec copy calls): keeps each record
// in the app's private preferences.
package com.talmetec.agent.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ErrorLogStore {
    private final SharedPreferences prefs;

    private ErrorLogStore(Context context) {
        prefs = context.getSharedPreferences(ErrorLogStore.class.getName(), Context.MODE_PRIVATE);
    }

    public static ErrorLogStore getInstance(Context context) {
        return new ErrorLogStore(context);
    }

    public void storeRecord(String sessionId, String json, int type) {
        prefs.edit().putString(sessionId + "/" + type + "/" + System.currentTimeMillis(), json).commit();
    }
}
