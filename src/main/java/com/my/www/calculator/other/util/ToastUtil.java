/*
 * Shows messages through one reused Toast, so a new message replaces the current text rather than
 * queuing another. init must run first to store the application context.
 */
package com.my.www.calculator.other.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;
    private static Context appContext;

    /**
     * Throws NullPointerException if no toast has been shown yet.
     */
    public static void cancelToast() {
        toast.cancel();
    }

    public static void showToastResource(int resId) {
        showToast(appContext.getString(resId));
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @SuppressLint("ShowToast")
    public static void showToast(String tips) {
        try {
            // On the first call toast is null, so this throws and the catch creates the Toast;
            // later calls only change its text.
            ToastUtil.toast.setText(tips);
        } catch (Exception e) {
            ToastUtil.toast = Toast.makeText(appContext, tips, Toast.LENGTH_SHORT);
        }
        ToastUtil.toast.show();
    }
}
