/*
 * Holds process-wide static settings for statistics and ads. It also caches the session id and
 * session count read from LocalStore, so repeated reads skip the store. Each getter that takes a
 * Context reads the store only while its cached value is empty.
 */
package com.talmetec.agent;

import android.content.Context;
import android.text.TextUtils;

import com.config.strings.LocalStore;
import com.app.info.AppUtils;
import com.my.www.calculator.Strings;

public class AppConfig {

    public static final String[] DEFAULT_KEYS = new String[]{Strings.decode(""),
            Strings.decode("")};

    public static String primaryKey = null;

    public static String secondaryKey = null;

    private static int sessionCount = 0;

    private static String cachedAndroidId = null;

    private static String cachedSerial = null;

    private static String cachedSessionId = null;

    /**
     * 统计用户渠道号
     */
    public static String channel = "";

    public static String campaign = "";

    /**
     * 是否开启统计
     */
    public static boolean trackingEnabled = true;

    /**
     * 是否开启错误统计
     */
    public static boolean crashReportingEnabled = true;

    public static long timeoutMillis = 30000;

    public static boolean debugEnabled = false;

    static double[] locationCoordinates = null;

    /**
     * 获取设备id
     *
     * @param context 上下文
     * @return 设备id
     */
    public static String getDeviceId(Context context) {

        return AppUtils.getStoredDeviceId(context);
    }


    /**
     * 保存会话次数
     *
     * @param context 上下文
     * @param count 会话次数
     */
    static void setSessionCount(Context context, int count) {

        sessionCount = count;
        // The field is set before saving, so a following getSessionCount returns the new value
        // without reading the store.
        LocalStore.getInstance(context).saveInt(sessionCount);

    }

    /**
     * 得到地理坐标
     *
     * @return 坐标数组
     */
    public static double[] getCoordinates() {
        // Returns the array itself rather than a copy, and null unless locationCoordinates has
        // been assigned.
        return locationCoordinates;
    }

    /**
     * 获取当前存储的SessionId
     * 不判断session是否过期
     *
     * @param context 上下文
     * @return sessionId
     */
    public static String getSessionId(Context context) {
        // TextUtils.isEmpty covers both null and empty, so if the store returns empty, every call
        // reads the store again.
        if (TextUtils.isEmpty(cachedSessionId)) {
            cachedSessionId = LocalStore.getInstance(context).getStringValue();
        }
        return cachedSessionId;
    }

    /**
     * 获取会话次数
     *
     * @param context 上下文
     * @return 会话次数
     */
    public static int getSessionCount(Context context) {
        // Zero doubles as "not loaded": a real count of 0, including one just set through
        // setSessionCount, is re-read from LocalStore on each call.
        if (0 == sessionCount) {
            sessionCount = LocalStore.getInstance(context).getIntValue();
        }
        return sessionCount;
    }

}
