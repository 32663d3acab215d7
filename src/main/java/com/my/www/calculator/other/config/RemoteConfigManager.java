/*
 * Pulls settings from Firebase Remote Config and copies them into the shared SchedulerConfig
 * singleton and a static percentage field. Callers reach the one instance through getInstance;
 * fetchConfig calls init if needed, then starts an asynchronous fetch. When that fetch completes,
 * its listener activates the values, pushes delay, queue size, counter, enabled flag and the
 * allowed-country set into SchedulerConfig, and stores one value through LongPrefs. On a failed
 * fetch only firstPageAdPercent changes, read from LongPrefs with a fallback of 30. LongPrefs.init
 * must have run before the listener fires, because both branches use it.
 */
package com.my.www.calculator.other.config;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ads.queue.SchedulerConfig;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.util.LongPrefs;

import java.util.HashSet;
import java.util.List;

public class RemoteConfigManager {

    /**
     * Stays null until init runs; fetchConfig checks it to decide whether to initialise first.
     */
    private FirebaseRemoteConfig remoteConfig;
    private static final String TAG = Strings.get("");

    private static final String KEY_DELAY = Strings.get("");
    private static final String KEY_LIMIT = Strings.get("");
    private static final String KEY_FLAG = Strings.get("");
    private static final String KEY_VERSION = Strings.get("");
    private static final String KEY_COUNTRIES = Strings.get("");
    private static final String KEY_FETCH_INTERVAL = Strings.get("");

    // 默认为30
    public static long firstPageAdPercent = 30L;

    /**
     * Private so the only instance is the one SingletonHolder builds.
     */
    private RemoteConfigManager() {
    }

    /**
     * SingletonHolder is loaded on the first call, so the instance is created once, at that
     * moment, without explicit locking.
     */
    public static RemoteConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The XML defaults registered here are what the getters return for any key not present in
     * fetched or activated data.
     */
    public void init() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.c);
    }

    /**
     * Returns at once; values are applied only in the completion listener, so SchedulerConfig
     * keeps its previous settings until the fetch finishes.
     */
    public void fetchConfig() {

        if (remoteConfig == null) {
            init();
        }

        if (remoteConfig != null) {

            // 如果是开发者模式，立即获取。远程更新
            long cacheExpiry = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 720000;
            // The argument is in seconds; with developer mode off, as init sets it, 720000 s (200
            // hours) lets a cached config that recent be reused, while 0 would force a network
            // fetch.
            remoteConfig.fetch(cacheExpiry)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                // 激活已获取的配置
                                remoteConfig.activateFetched();
                                // Values are read after activateFetched so they come from the
                                // newly fetched set rather than the previously active one.
                                long delay = remoteConfig.getLong(Strings.get(""));
                                SchedulerConfig.INSTANCE.setDelayMillis(delay);
                                long limit = remoteConfig.getLong(Strings.get(""));
                                // The int casts wrap a remote value above Integer.MAX_VALUE, e.g.
                                // 2147483648 becomes -2147483648.
                                SchedulerConfig.INSTANCE.setMaxQueueSize(( int ) limit);
                                long version = remoteConfig.getLong(Strings.get(""));
                                SchedulerConfig.INSTANCE.setCounter(( int ) version);
                                boolean flag = remoteConfig.getBoolean(Strings.get(""));
                                SchedulerConfig.INSTANCE.setEnabled(flag);

                                // 获取配置国家列表
                                String countriesStr = remoteConfig.getString(Strings.get(""));
                                // An empty or missing value leaves the earlier allowed-country set
                                // in place; only a parsed list replaces it, and repeated codes
                                // collapse to one entry in the HashSet.
                                if (!TextUtils.isEmpty(countriesStr)) {
                                    // Malformed JSON makes Gson throw inside this callback;
                                    // nothing here catches it, so the remaining assignments are
                                    // skipped.
                                    List<CountryBean> countriesBean = new Gson().fromJson(countriesStr, new TypeToken<List<CountryBean>>() {
                                    }.getType());
                                    if (countriesBean != null) {
                                        HashSet<String> allowedCountries = new HashSet<>();
                                        for (CountryBean country : countriesBean) {
                                            allowedCountries.add(country.getCode());
                                        }
                                        SchedulerConfig.INSTANCE.setAllowedCountries(allowedCountries);
                                    }
                                }

                                Log.i(Strings.get(""), Strings.get("") + delay);
                                Log.i(Strings.get(""), Strings.get("") + limit);
                                Log.i(Strings.get(""), Strings.get("") + version);

                                // On success the percentage comes straight from remote config; the
                                // prefs lookup is used only when the fetch fails.
                                firstPageAdPercent = remoteConfig.getLong(Strings.get(""));
                                // commit writes the value synchronously, so it survives an app
                                // restart.
                                LongPrefs.putLong(Strings.get(""), limit);

                            } else {
                                // 使用上次缓存的值或默认值
                                firstPageAdPercent = LongPrefs.getLong(Strings.get(""), 30L);
                            }
                        }

                    });
        }
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first loaded.
     */
    private static class SingletonHolder {
        private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    }

}
