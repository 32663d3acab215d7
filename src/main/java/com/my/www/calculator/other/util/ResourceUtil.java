package com.my.www.calculator.other.util;

import android.content.Context;
import android.content.res.Resources;

import com.my.www.calculator.other.App;

public class ResourceUtil {

    public static int dpToPx(float dp) {
        return ( int ) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return ( int ) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }


    public static Context getAppContext() {
        return App.getInstance();
    }

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    public static String getString2(int resId) {
        return getResources2().getString(resId);
    }

    public static int getColor2(int resId) {
        return getResources2().getColor(resId);
    }
}
