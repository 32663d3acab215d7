// Stand-in for the analytics SDK's small local store (outside code the com.talmetec copy calls): an int and a
// string in the app's private preferences.
package com.config.strings;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStore {
    private final SharedPreferences prefs;

    private LocalStore(Context context) {
        prefs = context.getSharedPreferences(LocalStore.class.getName(), Context.MODE_PRIVATE);
    }

    public static LocalStore getInstance(Context context) {
        return new LocalStore(context);
    }

    public void saveInt(int value) {
        prefs.edit().putInt("int", value).commit();
    }

    public int getIntValue() {
        return prefs.getInt("int", 0);
    }

    public String getStringValue() {
        return prefs.getString("string", null);
    }
}
