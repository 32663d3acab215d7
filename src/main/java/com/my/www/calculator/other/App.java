/*
 * Holds the running Application in a static field and, once at process start, sets up toasts,
 * preferences, ads and remote config in that order.
 */
package com.my.www.calculator.other;

import android.app.Application;

import com.ads.AdsContext;
import com.my.www.calculator.other.config.RemoteConfigManager;
import com.my.www.calculator.other.util.LongPrefs;
import com.my.www.calculator.other.util.ToastUtil;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first; HistoryRepository and CalculatorPresenter call getInstance, which gives null
        // before this line runs.
        instance = this;
        ToastUtil.init(this);
        LongPrefs.init(this);
        AdsContext.Companion.init(this);
        RemoteConfigManager.getInstance().fetchConfig();
    }
}
