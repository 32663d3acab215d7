// Stand-in for the analytics SDK's device id helpers (outside code AppConfig and DeviceIdentifier call).
package com.app.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.cache.util.DeviceIdentifier;

import java.util.UUID;

public class AppUtils {

    /** A random id made once and kept in the app's private preferences. */
    public static String getStoredDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppUtils.class.getName(), Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return id;
    }

    public static String getHardwareId(Context context) {
        return DeviceIdentifier.getDeviceUniqueId(context);
    }

    public static String getFallbackId(Context context) {
        return getStoredDeviceId(context);
    }
}
