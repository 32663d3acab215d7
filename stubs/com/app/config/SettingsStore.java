// Stand-in for the analytics SDK's settings store (outside code the com.config copy calls): the app's private
// preferences.
package com.app.config;

import android.content.Context;

public class SettingsStore {

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(SettingsStore.class.getName(), Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
