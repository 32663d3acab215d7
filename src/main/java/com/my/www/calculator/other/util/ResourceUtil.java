/*
 * Static helpers that reach resources and display density through the App singleton, so callers
 * need no Context argument.
 */
package com.my.www.calculator.other.util;

import android.content.Context;
import android.content.res.Resources;

import com.my.www.calculator.other.App;

public class ResourceUtil {

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return ( int ) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return ( int ) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }


    public static Context getAppContext() {
        return App.getInstance();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }
}
