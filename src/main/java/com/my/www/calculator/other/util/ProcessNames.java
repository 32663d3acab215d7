/*
 * Finds the name of a running process by its pid, scanning the app processes ActivityManager
 * reports. Returns null when the service or its list is unavailable, or when no entry has that
 * pid.
 */
package com.my.www.calculator.other.util;

import android.app.ActivityManager;
import android.content.Context;

import com.my.www.calculator.Strings;

import java.util.List;

public class ProcessNames {
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = ( ActivityManager ) context.getSystemService(Strings.get(""));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am != null ? am.getRunningAppProcesses() : null;
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
