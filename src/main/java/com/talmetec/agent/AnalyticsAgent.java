/*
 * Singleton agent that receives event, timed event, custom page, exception and activity
 * resume/pause calls from the app and forwards them to EventTracker, PageTimer and ServiceFacade.
 * Most public entries first keep the application context and call init while either the
 * initialized or ready flag is false, so setup runs lazily on first use and is retried until
 * ConnectionChecker.prepare succeeds on newer API levels. Business parameters live in configJson,
 * cachedJson and extraJson, loaded once from shared preferences and written back by the save and
 * clear methods. As the registered ExceptionListener, it closes pages, ends the session and
 * flushes pending data when a crash is reported.
 */
package com.talmetec.agent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.talmetec.agent.core.ConnectionChecker;
import com.talmetec.agent.core.ErrorLogStore;
import com.config.strings.EventTracker;
import com.talmetec.agent.core.ExceptionListener;
import com.talmetec.agent.core.LifecycleRegistry;
import com.config.strings.PageTimer;
import com.talmetec.agent.core.PeriodicTask;
import com.talmetec.agent.core.ReservedKeys;
import com.config.strings.SessionManager;
import com.config.strings.StatsReporter;
import com.config.strings.StringConstants;
import com.e.sdk.SdkBootstrap;
import com.app.config.ServiceFacade;
import com.app.cache.util.CryptoUtils;
import com.app.cache.util.Logger;
import com.app.cache.sync.AppPrefs;
import com.my.www.calculator.Strings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ExceptionListener so lifecycleRegistry can deliver crashes to
 * handleUncaughtException; the private constructor does the registration.
 */
public class AnalyticsAgent implements ExceptionListener {

    /**
     * Preference key for the persisted configJson: read in loadPreferences, written by saveConfig
     * and saveConfigJson, removed by clearConfigPrefs.
     */
    private static final String profileKey = Strings.a("");
    /**
     * Preference key for the extra parameters, read in loadPreferences and written or removed by
     * saveExtra.
     */
    private static final String extraKey = Strings.a("");
    /**
     * Static lists created on first use that collect activity class names only in debug mode;
     * nothing here clears them, so they grow by one entry per resume or pause.
     */
    private static List<String> resumedActivities = null;
    private static List<String> pausedActivities = null;
    /**
     * Application上下文
     * */
    private Context appContext = null;
    /**
     * activity生命周期
     * */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
    /**
     * 页面计时器
     * */
    private PageTimer pageTimer = new PageTimer();
    /**
     * 唯一识别码提供者
     * */
    private SessionManager idProvider = SessionManager.getInstance();
    /**
     * 采集生成数据
     * */
    private ConnectionChecker dataCollector = null;
    /**
     * 是否初始化完成
     * */
    private boolean initialized = false;
    /**
     * 业务参数
     * */
    private volatile JSONObject configJson = null;
    /**
     * 业务参数(缓存的)
     * */
    private volatile JSONObject cachedJson = null;
    /**
     * 额外参数
     * */
    private volatile JSONObject extraJson = null;
    /**
     * 是否准备就绪
     * */
    private boolean ready = false;
    /**
     * 上报事件定时器
     * */
    private PeriodicTask sessionTracker;

    /**
     * Private so the only instance comes from InstanceHolder; it registers itself with
     * lifecycleRegistry when constructed.
     */
    private AnalyticsAgent() {
        lifecycleRegistry.register(this);
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder once on first access, so concurrent first
     * calls all get the same instance without explicit locking.
     */
    public static AnalyticsAgent getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 记录带参数的事件日志
     */
    private void recordEvent(Context context, String eventName, Map<String, Object> map, long timeMillis) {
        // A null context returns silently, unlike the public entries that log an error.
        if (context == null) {
            return;
        }
        try {
            // Only the first context seen is kept; no method here replaces a non-null appContext.
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            // Lazy setup repeats on every call until both flags are true, so a failed prepare is
            // retried on the next event.
            if (!initialized || !ready) {
                init(appContext);
            }
            EventTracker eventTracker = EventTracker.getInstance(appContext);
            eventTracker.recordEventParams(eventName, map, timeMillis);
        } catch (Throwable th) {
            if (Logger.enabled) {
                Logger.error(th);
            }
        }
    }

    /**
     * 加载业务参数缓存
     * */
    private void loadPreferences(Context context) {
        try {
            if (context == null) {
                Logger.errorMessage(Strings.a(""));
                return;
            }
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            // Preferences come from the passed context, not from appContext.
            SharedPreferences preferences = AppPrefs.getPreferences(context);
            String prefsVal = preferences.getString(profileKey, null);
            if (!TextUtils.isEmpty(prefsVal)) {
                // Malformed stored JSON is ignored, leaving the fields as they were, which is null
                // on first load.
                try {
                    // configJson and cachedJson are parsed separately from the same string, so
                    // editing the object from getConfigJson does not change cachedJson.
                    configJson = new JSONObject(prefsVal);
                    cachedJson = new JSONObject(prefsVal);
                    if (configJson == null) {
                        configJson = new JSONObject();
                    }
                    if (cachedJson == null) {
                        cachedJson = new JSONObject();
                    }
                } catch (JSONException e) {
                }
            }
            // A missing or empty extra string leaves extraJson null; getExtraJson later replaces
            // null with an empty object.
            String extra = preferences.getString(extraKey, null);
            if (!TextUtils.isEmpty(extra)) {
                try {
                    extraJson = new JSONObject(extra);
                    if (extraJson == null) {
                        extraJson = new JSONObject();
                    }
                } catch (JSONException e2) {
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * 检测类是否存在，不存在时通知服务
     */
    private void verifyClassPresence(Context context) {
        try {
            // Only a ClassNotFoundException leads to the service call; when the class exists
            // nothing happens.
            Class.forName(Strings.a(""));
        } catch (ClassNotFoundException e) {
            // HONEYCOMB_MR2 is API 13, so the service start runs only on API 14 and above; init
            // uses the same guard.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                ServiceFacade.start(context, 8198, DataStore.getInstance(context), Long.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            // initialized is set before loading, so preferences are read at most once even if
            // loading fails; ready is tracked separately.
            if (!initialized) {
                initialized = true;
                loadPreferences(appContext);
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                // The lock makes the ready check and collector creation one step; if prepare
                // returns false, ready stays false and the next call builds a new
                // ConnectionChecker.
                synchronized (this) {
                    if (!ready) {
                        // Built with the caller's context rather than appContext.
                        dataCollector = new ConnectionChecker(context);
                        if (dataCollector.prepare()) {
                            ready = true;
                        }
                    }
                }
            } else {
                // On API 13 and below no collector is created and the agent is ready at once, so
                // dataCollector stays null; handleUncaughtException checks for that.
                ready = true;
            }
            if (SdkBootstrap.isDebug()) {
                SdkBootstrap.logger.sendReplaced(Strings.a(""), 3, "", null, null);
            }
            // 通过反射读取字段值并与默认列表比对
            try {
                // Reads a public static field by reflection (field.get ignores its argument for
                // static fields) and logs when the value is empty or not in
                // AppConfig.DEFAULT_KEYS; a null field value throws inside and lands in the
                // logging catch, so init always continues.
                try {
                    Class cls = Class.forName(Strings.a(""));
                    if (cls != null) {
                        Field field = cls.getField(Strings.a(""));
                        if (field != null) {
                            String value = field.get(cls).toString();
                            if (!TextUtils.isEmpty(value)) {
                                // Membership uses String.equals, so the comparison is
                                // case-sensitive.
                                List asList = Arrays.asList(AppConfig.DEFAULT_KEYS);
                                if (!asList.contains(value)) {
                                    Logger.errorMessage(Strings.a("") + value + Strings.a(""));
                                }
                            } else {
                                Logger.errorMessage(Strings.a(""));
                            }
                        } else {
                            Logger.errorMessage(Strings.a(""));
                        }
                    } else {
                        Logger.errorMessage(Strings.a(""));
                    }
                } catch (Exception e) {
                    Logger.errorMessage(Strings.a(""));
                }
            } catch (Throwable th) {
            }
            // Code 8202 is sent on every init call that reaches here, not only the first.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                ServiceFacade.start(appContext, 8202, DataStore.getInstance(appContext), Long.valueOf(System.currentTimeMillis()));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Stores the policy number through AppConfig.setSessionCount after making sure setup has run;
     * a null context logs and returns without storing.
     */
    public void setReportPolicy(Context context, int policy) {
        if (context == null) {
            Logger.errorMessage(Strings.a(""));
            return;
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (!initialized || !ready) {
            init(appContext);
        }
        AppConfig.setSessionCount(appContext, policy);
    }

    public void applyProcessType(Context context, ProcessTypes.ProcessType processType) {
        if (context == null) {
            Logger.errorMessage(Strings.a(""));
            return;
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (processType != null) {
            int value = processType.getValue();
            // MAIN_PROCESS and SUB_PROCESS turn AppConfig.debugEnabled on and every other type
            // turns it off; the type's value is then passed on as the report policy.
            if (value == ProcessTypes.ProcessType.MAIN_PROCESS.getValue() || value == ProcessTypes.ProcessType.SUB_PROCESS.getValue()) {
                AppConfig.debugEnabled = true;
            } else {
                AppConfig.debugEnabled = false;
            }
            setReportPolicy(appContext, value);
        }
        // A null processType skips the flag and policy but still triggers init.
        if (!initialized || !ready) {
            init(appContext);
        }
    }

    /**
     * Package-private: builds a JSON record with the current time, the number 2, the page name and
     * the current session id, and hands it to ServiceFacade with code 4106; recordException reuses
     * it for stack traces.
     */
    void recordCustomPage(Context context, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            if (SdkBootstrap.isDebug()) {
                SdkBootstrap.logger.send(StringConstants.ERROR_TEXT_EMPTY, 0, Strings.a(""));
            }
            return;
        }
        if (context == null) {
            Logger.errorMessage(Strings.a(""));
            // Unlike the empty-name case, this message is sent whether or not debug mode is on.
            SdkBootstrap.logger.send(StringConstants.ERROR_CONTEXT_NULL, 0, Strings.a(""));
            return;
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        try {
            if (!initialized || !ready) {
                init(appContext);
            }
            JSONObject json = new JSONObject();
            json.put(Strings.a(""), System.currentTimeMillis());
            // The number 2 here differs from the 1 written into crash records in
            // handleUncaughtException.
            json.put(Strings.a(""), 2);
            json.put(Strings.a(""), pageName);
            json.put(Strings.a(""), idProvider.currentSessionId());
            ServiceFacade.start(appContext, 4106, DataStore.getInstance(appContext), json);
        } catch (Throwable th) {
            if (Logger.enabled) {
                Logger.error(th);
            }
        }
    }

    /**
     * 记录一条支持自定义时长的日志
     */
    public void recordTimedEvent(Context context, String id, String label, long duration, int count) {
        try {
            // The condition means: copy the application context only when context is non-null and
            // appContext is still null.
            if (!(context == null || appContext != null)) {
                appContext = context.getApplicationContext();
            }
            if (!initialized || !ready) {
                init(appContext);
            }
            // id, label, duration and count pass straight through with no checks, unlike
            // validateAndRecordEvent.
            EventTracker.getInstance(appContext).recordEvent(id, label, duration, count);
        } catch (Throwable th) {
            if (Logger.enabled) {
                Logger.error(th);
            }
        }
    }

    /**
     * 记录日志内容参数
     */
    public void validateAndRecordEvent(Context context, String eventName, Map<String, Object> map, long timeMillis) {
        try {
            // Checks run in order: empty event name, reserved event name, null or empty map, then
            // each map key against ReservedKeys.KEYS; each rejection logs, reports and returns
            // before anything is recorded.
            if (TextUtils.isEmpty(eventName)) {
                Logger.errorMessage(Strings.a(""));
                SdkBootstrap.logger.send(StringConstants.EVENT_ID_EMPTY, 0, Strings.a(""));
                return;
            }
            if (Arrays.asList(ReservedKeys.KEYS).contains(eventName)) {
                Logger.errorMessage(Strings.a(""));
                SdkBootstrap.logger.send(StringConstants.EVENT_ID_RESERVED, 0, Strings.a(""));
                return;
            }
            if (map == null || map.isEmpty()) {
                Logger.errorMessage(Strings.a(""));
                SdkBootstrap.logger.send(StringConstants.EVENT_MAP_EMPTY, 0, Strings.a(""));
                return;
            }
            // The loop stops at the first reserved key, so one reserved key among many drops the
            // whole event.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (Arrays.asList(ReservedKeys.KEYS).contains(entry.getKey())) {
                    Logger.errorMessage(Strings.a(""));
                    SdkBootstrap.logger.send(StringConstants.EVENT_KEY_RESERVED, 0, Strings.a(""));
                    return;
                }
            }
        } catch (Throwable th) {
            if (Logger.enabled) {
                Logger.error(th);
            }
        }
        recordEvent(context, eventName, map, timeMillis);
    }

    //记录异常
    public void recordException(Context context, Throwable th) {
        // Either argument null reports and returns; this message is sent without checking debug
        // mode.
        if (context == null || th == null) {
            SdkBootstrap.logger.send(StringConstants.EXCEPTION_ARGS_NULL, 0, Strings.a(""));
            return;
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        try {
            if (!initialized || !ready) {
                init(appContext);
            }
            // The stack trace text becomes the page name of a custom page record, so it goes out
            // through code 4106 rather than the crash store in handleUncaughtException; an empty
            // trace string would be dropped there as an empty name.
            recordCustomPage(appContext, CryptoUtils.stackTraceToString(th));
        } catch (Exception e) {
            if (Logger.enabled) {
                Logger.error(e);
            }
        }
    }

    /**
     * 保存配置业务数据到SP
     * */
    public synchronized void saveConfig(Object obj) {
        try {
            // Does nothing unless both obj and appContext are set; a non-String obj makes the cast
            // throw, which the catch swallows, and an empty string returns before any write.
            if (!(obj == null || appContext == null)) {
                String str = (String) obj;
                SharedPreferences.Editor edit = AppPrefs.getPreferences(appContext).edit();
                if (edit == null || TextUtils.isEmpty(str)) {
                    return;
                }
                edit.putString(profileKey, configJson.toString()).commit();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * 设置页面唯一识别码
     * */
    public void setUserIdentifier(String tag) {
        // Tag-based page timing runs only while AppConfig.trackingEnabled is false; when it is
        // true, onActivityResumed times pages by activity class name and this method only emits a
        // debug trace.
        if (!AppConfig.trackingEnabled) {
            try {
                pageTimer.startPage(tag);
            } catch (Throwable th) {
            }
        }
        if (SdkBootstrap.isDebug() && AppConfig.trackingEnabled) {
            // One key and the tag form a single pair for the debug trace.
            String[] keys = new String[1];
            keys[0] = Strings.a("");
            String[] values = new String[1];
            values[0] = tag;
            SdkBootstrap.logger.sendReplacedPair(StringConstants.PAGE_START_TRACE, 2, Strings.a(""), keys, values, null, null);
        }
    }

    /**
     * 程序发生崩溃异常
     * */
    @Override
    public void handleUncaughtException(Throwable th) {
        // Teardown order: close the longest open page, release the collector, end the session,
        // store the crash record, then flush stats and page records and reset the checker, so
        // pending data is written before ServiceFacade.reset.
        try {
            if (pageTimer != null) {
                pageTimer.endLongestPage();
            }
            if (dataCollector != null) {
                dataCollector.release();
            }
            if (appContext != null) {
                if (idProvider != null) {
                    idProvider.onSessionEnd(appContext, Long.valueOf(System.currentTimeMillis()));
                }
                // A null throwable still ends the session and flushes; only the crash record is
                // skipped.
                if (th != null) {
                    JSONObject json = new JSONObject();
                    json.put(Strings.a(""), System.currentTimeMillis());
                    json.put(Strings.a(""), 1);
                    json.put(Strings.a(""), CryptoUtils.stackTraceToString(th));
                    // The session id is read after onSessionEnd has run.
                    ErrorLogStore.getInstance(appContext).storeRecord(idProvider.currentSessionId(), json.toString(), 1);
                }
                StatsReporter.getInstance(appContext).flushEvents();
                PageTimer.flushRecords(appContext);
                ConnectionChecker.reset(appContext);
                SharedPreferences.Editor edit = AppPrefs.getPreferences(appContext).edit();
                edit.commit();
            }
            // Runs even when appContext is null.
            ServiceFacade.reset();
        } catch (Exception e) {
            if (Logger.enabled) {
                Logger.errorWithError(Strings.a(""), e);
            }
        }
    }

    /**
     * 设置可追踪
     * */
    public void setTrackingEnabled(boolean enabled) {
        // Process-wide static flag that switches page timing between the activity-based path
        // (true) and the tag-based path (false).
        AppConfig.trackingEnabled = enabled;
    }

    /**
     * 获取缓存的业务数据
     * */
    public JSONObject getCachedJson() {
        // Returns the live object, or null before loading or after clearCachedJson.
        return cachedJson;
    }

    /**
     * Activity resume
     * */
    public void onActivityResumed(Context context) {
        if (context == null) {
            Logger.errorMessage(Strings.a(""));
            return;
        }
        // A non-Activity context only triggers a debug warning; processing continues.
        if (SdkBootstrap.isDebug() && !(context instanceof Activity)) {
            SdkBootstrap.logger.send(StringConstants.RESUME_CONTEXT_NOT_ACTIVITY, 2, Strings.a(""));
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        try {
            if (!initialized || !ready) {
                // init gets the caller's context here, which it keeps only as its application
                // context but uses as-is to build ConnectionChecker.
                init(context);
            }
            if (AppConfig.trackingEnabled) {
                pageTimer.startPage(context.getClass().getName());
            }
            // Each resume sends code 4103 through flushSession and each pause sends the
            // stopSession codes, so the two calls bracket the time between a resume and the next
            // pause.
            flushSession();
            // Checked on every resume, so the service call repeats each time the class is missing.
            verifyClassPresence(appContext);
            if (SdkBootstrap.isDebug() && (context instanceof Activity)) {
                if (resumedActivities == null) {
                    resumedActivities = new ArrayList<>();
                }
                if (!TextUtils.isEmpty(context.getClass().getName())) {
                    resumedActivities.add(context.getClass().getName());
                }
            }
        } catch (Throwable th) {
            Logger.errorWithError(Strings.a(""), th);
        }
    }

    /**
     * 保存额外参数
     * */
    public synchronized void saveExtra(Object obj) {
        // A non-empty String stores the extra parameters, null removes them, and an empty string
        // returns without writing; the in-memory extraJson is not updated here.
        SharedPreferences.Editor editor;
        try {
            editor = AppPrefs.getPreferences(appContext).edit();
            if (obj != null) {
                String str = (String) obj;
                if (editor == null || TextUtils.isEmpty(str)) {
                    return;
                }
                editor.putString(extraKey, str);
            } else {
                if (editor == null) {
                    return;
                }
                editor.remove(extraKey);
            }
            editor.commit();
        } catch (Throwable th) {
        }
    }

    /**
     * 移除页面唯一识别码
     * */
    public void removeUserIdentifier(String tag) {
        // Ends a tag-based page only while tracking is disabled, matching setUserIdentifier.
        if (!AppConfig.trackingEnabled) {
            try {
                pageTimer.endPage(tag);
            } catch (Throwable th) {
            }
        }
        if (SdkBootstrap.isDebug() && AppConfig.trackingEnabled) {
            String[] keys = new String[1];
            keys[0] = Strings.a("");
            String[] values = new String[1];
            values[0] = tag;
            SdkBootstrap.logger.sendReplacedPair(StringConstants.PAGE_END_TRACE, 2, Strings.a(""), keys, values, null, null);
        }
    }

    /**
     * 清除业务参数缓存
     * */
    public void clearCachedJson() {
        // Drops only the in-memory copy; the stored preference stays until clearConfigPrefs.
        cachedJson = null;
    }

    /**
     * Activity pause
     * */
    public void onActivityPaused(Context context) {
        if (context == null) {
            SdkBootstrap.logger.send(StringConstants.PAUSE_CONTEXT_NULL, 0, Strings.a(""));
            Logger.errorMessage(Strings.a(""));
            return;
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (SdkBootstrap.isDebug() && !(context instanceof Activity)) {
            SdkBootstrap.logger.send(StringConstants.PAUSE_CONTEXT_NOT_ACTIVITY, 2, Strings.a(""));
        }
        try {
            if (!initialized || !ready) {
                init(context);
            }
            if (AppConfig.trackingEnabled) {
                pageTimer.endPage(context.getClass().getName());
            }
            // Runs whether or not tracking is enabled.
            stopSession();
        } catch (Throwable th) {
            if (Logger.enabled) {
                Logger.errorWithError(Strings.a(""), th);
            }
        }
        // Sits outside the try, so a failure above still lets debug mode record the paused
        // activity.
        if (SdkBootstrap.isDebug() && (context instanceof Activity)) {
            if (pausedActivities == null) {
                pausedActivities = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(context.getClass().getName())) {
                pausedActivities.add(context.getClass().getName());
            }
        }
    }

    /**
     * 获取所有的已恢复的Activity
     * */
    public List<String> getResumedActivities() {
        // Returns the live static list, or null until the first debug resume; callers see later
        // additions.
        return resumedActivities;
    }

    /**
     * 获取额外的参数JSON
     * */
    public synchronized JSONObject getExtraJson(Context c) {
        // Returns a copy built from extraJson's string form, so callers can edit it without
        // touching the stored object; an empty extraJson or a failed copy gives a fresh empty
        // object, and a null context gives null.
        JSONObject json;
        if (c == null) {
            Logger.errorMessage(Strings.a(""));
            SdkBootstrap.logger.send(StringConstants.EXTRA_CONTEXT_NULL, 0, Strings.a(""));
            json = null;
        } else {
            if (appContext == null) {
                appContext = c.getApplicationContext();
            }
            // init also locks this from inside a synchronized method; Java monitors are reentrant,
            // so this does not block.
            if (!initialized || !ready) {
                init(appContext);
            }
            if (extraJson == null) {
                extraJson = new JSONObject();
            }
            json = new JSONObject();
            if (extraJson.length() > 0) {
                try {
                    json = new JSONObject(extraJson.toString());
                } catch (JSONException e) {
                }
            }
        }
        return json;
    }

    /**
     * 获取所有的已暂停的Activity
     * */
    public List<String> getPausedActivities() {
        // Returns the live static list, or null until the first debug pause.
        return pausedActivities;
    }

    /**
     * 开启定时发送
     * */
    public void flushSession() {
        // The service call and the tracker start are independent: a null appContext skips only the
        // service call.
        try {
            if (appContext != null) {
                ServiceFacade.start(appContext, 4103, DataStore.getInstance(appContext), Long.valueOf(System.currentTimeMillis()));
            }
            if (sessionTracker == null) {
                return;
            }
            sessionTracker.start();
        } catch (Throwable th) {
        }
    }

    /**
     * 关闭定时发送
     * */
    public void stopSession() {
        // Four codes go out in a fixed sequence, only the first with a timestamp; the tracker stop
        // sits outside the try, so it runs even if a service call throws.
        try {
            if (appContext != null) {
                ServiceFacade.start(appContext, 4104, DataStore.getInstance(appContext), Long.valueOf(System.currentTimeMillis()));
                ServiceFacade.start(appContext, 4100, DataStore.getInstance(appContext), null);
                ServiceFacade.start(appContext, 4099, DataStore.getInstance(appContext), null);
                ServiceFacade.start(appContext, 4105, DataStore.getInstance(appContext), null);
            }
        } catch (Throwable th) {
        }
        if (sessionTracker != null) {
            sessionTracker.stop();
        }
    }

    /**
     * 保存业务参数JSON到sp
     * */
    public synchronized void saveConfigJson() {
        // A null configJson is replaced by an empty object but not written in this call; a later
        // call writes it.
        try {
            if (configJson == null) {
                configJson = new JSONObject();
            } else if (appContext != null) {
                SharedPreferences.Editor edit = AppPrefs.getPreferences(appContext).edit();
                edit.putString(profileKey, configJson.toString());
                edit.commit();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * 获取业务参数的JSON
     * */
    public synchronized JSONObject getConfigJson() {
        // Returns the live object, never null, so a caller's edits are what saveConfigJson later
        // persists.
        try {
            if (configJson == null) {
                configJson = new JSONObject();
            }
        } catch (Throwable th) {
        }
        return configJson;
    }

    /**
     * 清除业务参数到sp
     * */
    public synchronized void clearConfigPrefs() {
        // Removes only the stored copy; configJson and cachedJson in memory are untouched.
        try {
            if (appContext != null) {
                SharedPreferences.Editor edit = AppPrefs.getPreferences(appContext).edit();
                edit.remove(profileKey);
                edit.commit();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * 静态内部类单例
     */
    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, which is also when the constructor registers with
         * lifecycleRegistry.
         */
        private static final AnalyticsAgent instance = new AnalyticsAgent();
    }
}
