// Stand-in for the analytics SDK's preferences wrapper (outside code the com.talmetec/com.config copies call).
package com.app.cache.sync;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(AppPrefs.class.getName(), Context.MODE_PRIVATE);
    }
}
