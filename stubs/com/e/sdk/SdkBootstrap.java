// Stand-in for the analytics SDK's configuration entry and its log (outside code; AnalyticsFacade's init calls it):
// keeps the app key, secret and the log switch locally; the log goes to android.util.Log while logging is on.
package com.e.sdk;

import android.content.Context;
import android.util.Log;

import com.talmetec.agent.AppConfig;

public class SdkBootstrap {
    public static final Logger logger = new Logger();
    private static boolean logEnabled = false;

    public static void init(Context context, String appKey, String appSecret, int deviceType, String pushSecret) {
        AppConfig.primaryKey = appKey;
        AppConfig.secondaryKey = appSecret;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static boolean isDebug() {
        return logEnabled;
    }

    public static class Logger {
        private static final String TAG = SdkBootstrap.class.getSimpleName();

        /** level 0 error, 1 warning, 2 info, 3 debug */
        public void send(String message, int level, String extra) {
            if (logEnabled) {
                Log.println(Math.max(Log.VERBOSE, Log.ERROR - level), TAG, message + " " + extra);
            }
        }

        public void sendReplaced(String message, int level, String extra, String[] keys, String[] values) {
            send(replace(message, keys, values), level, extra);
        }

        public void sendReplacedPair(String message, int level, String extra, String[] keys, String[] values,
                                     String[] keys2, String[] values2) {
            send(replace(replace(message, keys, values), keys2, values2), level, extra);
        }

        private static String replace(String message, String[] keys, String[] values) {
            if (keys != null && values != null) {
                for (int i = 0; i < keys.length && i < values.length; i++) {
                    if (keys[i] != null && !keys[i].isEmpty()) {
                        message = message.replace(keys[i], String.valueOf(values[i]));
                    }
                }
            }
            return message;
        }
    }
}
