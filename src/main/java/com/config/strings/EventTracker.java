/*
 * Checks custom events against size limits and reserved names, turns them into JSON objects and
 * passes them to a reporting service. One shared instance, reached through getInstance, keeps the
 * application context in a static field. When it is built, it loads a JSON map of one-time markers
 * from preferences, and reloadFlags trims that map to the event ids listed in a settings value.
 * recordEvent and recordEventParams build an event with its id, the current time, an optional
 * duration, a fixed number and the session id, then hand it to ServiceFacade.start. reportEvent
 * builds a record from a ReportSnapshot, merges its extras, adds a marker field while a listed
 * id's flag is still false, and submits the record to StatsReporter.
 */
package com.config.strings;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.e.sdk.SdkBootstrap;
import com.app.cache.sync.AppPrefs;
import com.app.cache.util.FileUtils;
import com.app.cache.util.Logger;
import com.app.config.ServiceFacade;
import com.app.config.SettingsStore;
import com.talmetec.agent.DataStore;
import com.my.www.calculator.Strings;

/**
 * Validates custom events and their parameters and hands them on for reporting.
 */
public class EventTracker {
    /**
     * Set by the first getInstance call that passes a non-null context, and kept by every later
     * call. The constructor reads it, and SingletonHolder builds the instance only after
     * getInstance has set this field.
     */
    private static Context appContext;
    /**
     * Byte limit for keys and event ids in isValidKey; keys are also cut to this length before
     * use.
     */
    private final int maxKeyLength;
    /**
     * Byte limit for String values and labels in isValidValue; toJson also cuts string values to
     * this length.
     */
    private final int maxValueLength;
    /**
     * Larger byte limit that isValidExtra applies to the one specially named parameter.
     */
    private final int maxParamLength;
    /**
     * Caps the number of ids that reloadFlags keeps and the number of map entries that
     * recordEventParams reads.
     */
    private final int maxEntries;

    // Event ids with a one-time marker; the value turns true once the marker has been sent.
    private JSONObject sentFlags;
    /**
     * Preferences key under which sentFlags is stored as a JSON string.
     */
    private static final String prefsKey;
    /**
     * Session id used when SessionManager returns an empty one.
     */
    private static final String fallbackId;

    static {
        prefsKey = Strings.decode("");
        fallbackId = Strings.decode("");
    }

    /**
     * Sets the limits first, because loadCache and reloadFlags truncate with them, then loads the
     * marker cache; any failure is swallowed and leaves sentFlags null or partly filled.
     */
    private EventTracker() {
        this.maxKeyLength = 128;
        this.maxValueLength = 256;
        this.maxParamLength = 1024;
        this.maxEntries = 10;
        this.sentFlags = null;
        try {
            if (this.sentFlags == null) {
                this.loadCache(EventTracker.appContext);
            }
        }
        catch (Throwable throwable) {

        }
    }

    /**
     * Stores the application context rather than the one passed in, so the static field does not
     * hold on to a shorter-lived context such as an Activity.
     */
    public static EventTracker getInstance(final Context appContext) {
        if (EventTracker.appContext == null && appContext != null) {
            EventTracker.appContext = appContext.getApplicationContext();
        }
        return SingletonHolder.instance;
    }

    /**
     * Converts a map to JSON, skipping null keys and null values and cutting keys to maxKeyLength.
     * Primitive int, double, long, float and short arrays become JSON arrays. Lists keep only
     * String, Long, Integer, Float, Double and Short items. Strings are cut to maxValueLength, and
     * boxed numbers are put unchanged. Any other value is logged and skipped. An entry that throws
     * is logged, and the loop moves on to the next entry.
     */
    private JSONObject toJson(final Map<String, Object> map) {
        final JSONObject jsonObject = new JSONObject();
        try {
            final Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                try {
                    final Map.Entry<String, Object> entry = iterator.next();
                    final String key = entry.getKey();
                    if (key == null) {
                        continue;
                    }
                    // Two keys that share their first 128 bytes get the same truncated key, and
                    // put lets the entry iterated later overwrite the earlier one.
                    final String truncatedKey = FileUtils.truncateUtf8(key, this.maxKeyLength);
                    final Object value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    // Arrays, lists and strings are handled here; other values fall through to the number check.
                    arraysListsAndStrings:
                    {
                        if (value.getClass().isArray()) {
                            if (value instanceof int[]) {
                                final int[] ints = (int[]) value;
                                final JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < ints.length; ++i) {
                                    jsonArray.put(ints[i]);
                                }
                                jsonObject.put(truncatedKey, jsonArray);
                                continue;
                            }
                            else if (value instanceof double[]) {
                                final double[] doubles = (double[]) value;
                                final JSONArray jsonArray = new JSONArray();
                                for (int j = 0; j < doubles.length; ++j) {
                                    jsonArray.put(doubles[j]);
                                }
                                jsonObject.put(truncatedKey, jsonArray);
                                continue;
                            }
                            else if (value instanceof long[]) {
                                final long[] longs = (long[]) value;
                                final JSONArray jsonArray = new JSONArray();
                                for (int k = 0; k < longs.length; ++k) {
                                    jsonArray.put(longs[k]);
                                }
                                jsonObject.put(truncatedKey, jsonArray);
                                continue;
                            }
                            else if (value instanceof float[]) {
                                final float[] floats = (float[]) value;
                                final JSONArray jsonArray = new JSONArray();
                                for (int l = 0; l < floats.length; ++l) {
                                    jsonArray.put(floats[l]);
                                }
                                jsonObject.put(truncatedKey, jsonArray);
                                continue;
                            }
                            else {
                                // Arrays of other element types, such as boolean[] or String[],
                                // are dropped without a log.
                                if (!(value instanceof short[])) {
                                    continue;
                                }
                                final short[] shorts = (short[]) value;
                                final JSONArray jsonArray = new JSONArray();
                                for (int n = 0; n < shorts.length; ++n) {
                                    jsonArray.put(shorts[n]);
                                }
                                jsonObject.put(truncatedKey, jsonArray);
                                continue;
                            }
                        }
                        else if (value instanceof List) {
                            final List list = (List) value;
                            final JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < list.size(); ++i) {
                                final Object item = list.get(i);
                                if (item instanceof String || item instanceof Long || item instanceof Integer || item instanceof Float || item instanceof Double || item instanceof Short) {
                                    jsonArray.put(list.get(i));
                                }
                            }
                            // A list with no supported items, for example a list of Booleans, adds
                            // no key at all.
                            if (jsonArray.length() <= 0) {
                                continue;
                            }
                            jsonObject.put(truncatedKey, jsonArray);
                            continue;
                        }
                        else {
                            if (!(value instanceof String)) {
                                // Leaves the labeled block so the value reaches the boxed-number
                                // check below.
                                break arraysListsAndStrings;
                            }
                            final String truncatedValue = FileUtils.truncateUtf8(value.toString(), this.maxValueLength);
                            jsonObject.put(truncatedKey, truncatedValue);
                            continue;
                        }
                    }
                    // Byte, BigDecimal and Boolean values are not in this list, so they reach the
                    // error log.
                    if (value instanceof Long || value instanceof Integer || value instanceof Float || value instanceof Double || value instanceof Short) {
                        jsonObject.put(truncatedKey, value);
                    }
                    else {
                        Logger.errorMessage(Strings.decode(""));
                    }
                }
                catch (Exception ex) {
                    Logger.error(ex);
                }
            }
        }
        catch (Exception ignored) {
        }
        return jsonObject;
    }

    /**
     * Rebuilds sentFlags from a separator-joined list of ids kept in SettingsStore. A listed id
     * keeps its current flag, or starts as false if it has none. Ids that are not listed are
     * dropped. Only the first maxEntries ids are used, so with 12 listed ids only the first 10 are
     * kept. An empty setting leaves everything unchanged, and the rebuilt map is written back
     * through saveCache.
     */
    private void reloadFlags() {
        try {
            final String savedKeys = SettingsStore.getString(EventTracker.appContext, Strings.decode(""), "");
            if (!TextUtils.isEmpty(savedKeys)) {
                // String.split reads its argument as a regular expression, not as literal text.
                final String[] split = savedKeys.split(Strings.decode(""));
                // Snapshot of the current values for the listed ids, taken before sentFlags is
                // replaced below.
                final JSONObject json = new JSONObject();
                if (this.sentFlags != null) {
                    for (int i = 0; i < split.length; ++i) {
                        final String truncatedKey = FileUtils.truncateUtf8(split[i], this.maxKeyLength);
                        if (this.sentFlags.has(truncatedKey)) {
                            json.put(truncatedKey, this.sentFlags.get(truncatedKey));
                        }
                    }
                }
                // Replacing the object is what drops ids that are missing from the list.
                this.sentFlags = new JSONObject();
                if (split.length >= this.maxEntries) {
                    for (int j = 0; j < this.maxEntries; ++j) {
                        this.restoreFlag(split[j], json);
                    }
                }
                else {
                    for (int k = 0; k < split.length; ++k) {
                        this.restoreFlag(split[k], json);
                    }
                }
                this.saveCache(EventTracker.appContext);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Truncates the id and puts it with its value from the snapshot, or false if the snapshot has
     * none. The snapshot is expected to hold Booleans, which is the only type putFlag writes.
     */
    private void restoreFlag(final String s, final JSONObject jsonObject) throws JSONException {
        final String truncatedKey = FileUtils.truncateUtf8(s, this.maxKeyLength);
        boolean b;
        if (jsonObject.has(truncatedKey)) {
            b = (boolean) jsonObject.get(truncatedKey);
        }
        else {
            b = false;
        }
        this.putFlag(truncatedKey, b);
    }

    /**
     * Adds the id unless it equals one of four excluded names or is already present, so an id
     * listed twice keeps its first value.
     */
    private void putFlag(final String s, final boolean b) {
        try {
            if (!Strings.decode("").equals(s) && !Strings.decode("").equals(s) && !Strings.decode("").equals(s) && !Strings.decode("").equals(s) && !this.sentFlags.has(s)) {
                this.sentFlags.put(s, b);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Accepts a non-null key whose trimmed form is 1 to maxKeyLength bytes in the default charset;
     * a blank key such as two spaces fails, and every failure is logged.
     */
    private boolean isValidKey(final String s) {
        try {
            if (s != null) {
                final int length = s.trim().getBytes().length;
                if (length > 0 && length <= this.maxKeyLength) {
                    return true;
                }
            }
            Logger.errorMessage(Strings.decode(""));
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Parses the stored JSON into sentFlags when present, then trims it through reloadFlags. A
     * stored string that is not valid JSON throws before reloadFlags runs, which leaves sentFlags
     * null.
     */
    private void loadCache(final Context context) {
        try {
            final String string = AppPrefs.getPreferences(context).getString(EventTracker.prefsKey, null);
            if (!TextUtils.isEmpty((CharSequence) string)) {
                this.sentFlags = new JSONObject(string);
            }
            this.reloadFlags();
        }
        catch (Exception ex) {
        }
    }

    /**
     * A null value passes, and recordEvent later turns a null label into an empty string.
     * Otherwise the trimmed value may be at most maxValueLength bytes: 256 ASCII characters pass
     * and 257 fail.
     */
    private boolean isValidValue(final String s) {
        try {
            if (s == null) {
                return true;
            }
            final int length = s.trim().getBytes().length;
            if (length <= this.maxValueLength) {
                return true;
            }
            Logger.errorMessage(Strings.decode(""));
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Rejects a null or empty map, an entry with an invalid key, an entry with a null value, or a
     * String value that is too long. Most rejections also send a code through SdkBootstrap.logger
     * before returning false.
     */
    private boolean isValidParams(final Map<String, Object> map) {
        try {
            if (map == null || map.isEmpty()) {
                Logger.errorMessage(Strings.decode(""));
                SdkBootstrap.logger.send(StringConstants.emptyParams, 0, Strings.decode(""));
                return false;
            }
            for (final Map.Entry<String, Object> entry : map.entrySet()) {
                if (!this.isValidKey(entry.getKey())) {
                    Logger.errorMessage(Strings.decode(""));
                    SdkBootstrap.logger.send(StringConstants.invalidParamKey, 0, Strings.decode(""));
                    return false;
                }
                if (entry.getValue() == null) {
                    SdkBootstrap.logger.send(StringConstants.nullParamValue, 0, Strings.decode(""));
                    return false;
                }
                // Numbers, lists and other non-String values pass with no length check.
                if (!(entry.getValue() instanceof String)) {
                    continue;
                }
                // One parameter, matched by name, is checked against the larger maxParamLength
                // instead of maxValueLength.
                if (Strings.decode("").equals(entry.getKey())) {
                    if (!this.isValidExtra(entry.getValue().toString())) {
                        return false;
                    }
                    continue;
                }
                else {
                    if (this.isValidValue(entry.getValue().toString())) {
                        continue;
                    }
                    SdkBootstrap.logger.send(StringConstants.invalidParamValue, 0, Strings.decode(""));
                    return false;
                }
            }
        }
        catch (Exception ex) {
        }
        return true;
    }

    /**
     * commit writes synchronously, so the updated markers are stored before reportEvent goes on to
     * submit.
     */
    private void saveCache(final Context context) {
        try {
            if (this.sentFlags != null) {
                AppPrefs.getPreferences(EventTracker.appContext).edit().putString(EventTracker.prefsKey, this.sentFlags.toString()).commit();
            }
        }
        catch (Throwable t) {
        }
    }

    /**
     * Same trimmed-byte check as isValidValue, but against maxParamLength (1024). A null value or
     * one within the limit also sends a code through SdkBootstrap.logger before returning true.
     */
    private boolean isValidExtra(final String s) {
        try {
            if (s == null) {
                SdkBootstrap.logger.send(Strings.decode(""), 0, Strings.decode(""));
                return true;
            }
            final int length = s.trim().getBytes().length;
            if (length <= this.maxParamLength) {
                SdkBootstrap.logger.send(Strings.decode(""), 0, Strings.decode(""));
                return true;
            }
            Logger.errorMessage(Strings.decode(""));
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Expects a StatsReporter.ReportSnapshot passed as an Object. Any other type throws
     * ClassCastException, which the outer catch swallows, so nothing is sent. An empty app key
     * also ends the call before anything is built.
     */
    public void reportEvent(final Object o) {
        try {
            final StatsReporter.ReportSnapshot appStats = (StatsReporter.ReportSnapshot) o;
            final String appKey = appStats.getAppKey();
            final Map<String, Object> extras = appStats.getExtras();
            final String version = appStats.getVersion();
            final long timestamp = appStats.getTimestamp();
            if (TextUtils.isEmpty((CharSequence) appKey)) {
                return;
            }
            final String truncatedKey = FileUtils.truncateUtf8(appKey, this.maxKeyLength);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(Strings.decode(""), (Object) truncatedKey);
            jsonObject.put(Strings.decode(""), timestamp);
            final String sessionId = SessionManager.getInstance().getSessionId();
            String resolvedSessionId;
            if (TextUtils.isEmpty((CharSequence) sessionId)) {
                resolvedSessionId = EventTracker.fallbackId;
            }
            else {
                resolvedSessionId = sessionId;
            }
            jsonObject.put(Strings.decode(""), (Object) resolvedSessionId);
            // The version text is added only if it parses as a non-empty JSON object; otherwise it
            // is left out without stopping the report.
            if (!TextUtils.isEmpty((CharSequence) version)) {
                try {
                    final JSONObject versionJson = new JSONObject(version);
                    if (versionJson.length() > 0) {
                        jsonObject.put(Strings.decode(""), (Object) versionJson);
                    }
                }
                catch (JSONException ex) {
                }
            }
            // Refreshes the marker list so that a newly listed id is known before the check below.
            this.reloadFlags();
            if (extras != null) {
                final JSONObject json = this.toJson(extras);
                if (json.length() > 0) {
                    final Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        try {
                            final String s = keys.next();
                            // Extras whose key is in ReservedKeys.statsKeys are logged and
                            // dropped. Any other key is copied and replaces a field of the same
                            // name set above.
                            if (!Arrays.asList(ReservedKeys.statsKeys).contains(s)) {
                                jsonObject.put(s, json.get(s));
                            }
                            else {
                                Logger.errorMessage(Strings.decode(""));
                            }
                        }
                        catch (Throwable t) {
                            Logger.error(t);
                        }
                    }
                }
            }
            // The marker field is added only while the id's flag is false; the flag is then set
            // true and saved. A flag restored as false sends 1 on the next report and nothing
            // after that. An id that is dropped from the list and listed again starts as false
            // once more.
            if (this.sentFlags != null && this.sentFlags.has(truncatedKey) && !(boolean) this.sentFlags.get(truncatedKey)) {
                jsonObject.put(Strings.decode(""), 1);
                this.sentFlags.put(truncatedKey, true);
                this.saveCache(EventTracker.appContext);
            }
            // The record goes to StatsReporter even when no marker was added.
            StatsReporter.getInstance(EventTracker.appContext).submit(jsonObject, 0, false);
        }
        catch (Throwable t) {
        }
    }

    /**
     * Sends one labelled event. The id must be a valid key and not in ReservedKeys.eventKeys, and
     * the label must be null or at most maxValueLength bytes. The label is stored under the event
     * id itself as its field name.
     */
    public void recordEvent(final String eventId, final String label, final long duration, final int count) {
        try {
            if (!this.isValidKey(eventId) || !this.isValidValue(label)) {
                SdkBootstrap.logger.send(StringConstants.invalidLabelEvent, 0, Strings.decode(""));
                return;
            }
            // Runs after the format checks, so a malformed id is reported with the invalid-label
            // code, not the reserved code.
            if (Arrays.asList(ReservedKeys.eventKeys).contains(eventId)) {
                Logger.errorMessage(Strings.decode(""));
                SdkBootstrap.logger.send(StringConstants.reservedLabelEvent, 0, Strings.decode(""));
                return;
            }
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(Strings.decode(""), eventId);
            jsonObject.put(Strings.decode(""), System.currentTimeMillis());
            // A zero or negative duration is left out of the event.
            if (duration > 0L) {
                jsonObject.put(Strings.decode(""), duration);
            }
            jsonObject.put(Strings.decode(""), 2049);
            String labelValue;
            if (label == null) {
                labelValue = "";
            }
            else {
                labelValue = label;
            }
            jsonObject.put(eventId, labelValue);
            final String sessionId = SessionManager.getInstance().getSessionId();
            String resolvedSessionId;
            if (TextUtils.isEmpty((CharSequence) sessionId)) {
                resolvedSessionId = EventTracker.fallbackId;
            }
            else {
                resolvedSessionId = sessionId;
            }
            jsonObject.put(Strings.decode(""), (Object) resolvedSessionId);
            // Hands the event to ServiceFacade.start together with the shared DataStore instance.
            ServiceFacade.start(EventTracker.appContext, 4097, DataStore.getInstance(EventTracker.appContext), jsonObject);
        }
        catch (Throwable t) {
        }
    }

    /**
     * Works like recordEvent, but copies parameters from the map instead of a label. The id and
     * the map are checked first, then the id against the reserved names. Only the first maxEntries
     * entries in the map's iteration order are read. A reserved key or an unsupported value still
     * uses up one of those slots: with 12 entries, entries 11 and 12 are never read, and if entry
     * 3 is reserved at most 9 are copied.
     */
    public void recordEventParams(final String eventId, final Map<String, Object> map, final long duration) {
        try {
            if (!this.isValidKey(eventId)) {
                SdkBootstrap.logger.send(StringConstants.invalidEventId, 0, Strings.decode(""));
                return;
            }
            if (!this.isValidParams(map)) {
                return;
            }
            if (Arrays.asList(ReservedKeys.eventKeys).contains(eventId)) {
                Logger.errorMessage(Strings.decode(""));
                SdkBootstrap.logger.send(StringConstants.reservedEventId, 0, Strings.decode(""));
                return;
            }
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(Strings.decode(""), eventId);
            jsonObject.put(Strings.decode(""), System.currentTimeMillis());
            if (duration > 0L) {
                jsonObject.put(Strings.decode(""), duration);
            }
            jsonObject.put(Strings.decode(""), 2049);
            final Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            int count = 0;
            while (count < this.maxEntries && iterator.hasNext()) {
                final Map.Entry<String, Object> entry = iterator.next();
                if (!Arrays.asList(ReservedKeys.eventKeys).contains(entry.getKey())) {
                    final Object value = entry.getValue();
                    // Only String, Integer and Long values are copied, so doubles and lists that
                    // passed isValidParams are dropped here. Keys are copied as given, without the
                    // truncation that toJson applies.
                    if (value instanceof String || value instanceof Integer || value instanceof Long) {
                        jsonObject.put((String) entry.getKey(), value);
                    }
                }
                else {
                    Logger.errorMessage(Strings.decode(""));
                    SdkBootstrap.logger.send(StringConstants.reservedParamKey, 0, Strings.decode(""));
                }
                ++count;
            }
            final String sessionId = SessionManager.getInstance().getSessionId();
            String resolvedSessionId;
            if (TextUtils.isEmpty((CharSequence) sessionId)) {
                resolvedSessionId = EventTracker.fallbackId;
            }
            else {
                resolvedSessionId = sessionId;
            }
            jsonObject.put(Strings.decode(""), (Object) resolvedSessionId);
            ServiceFacade.start(EventTracker.appContext, 4097, DataStore.getInstance(EventTracker.appContext), jsonObject);
        }
        catch (Throwable t) {
        }
    }

    /**
     * Holder idiom: the JVM builds the instance once, safely across threads, when getInstance
     * first reads this class's field, after the context has been stored.
     */
    private static class SingletonHolder {
        private static final EventTracker instance;

        static {
            instance = new EventTracker();
        }
    }
}
