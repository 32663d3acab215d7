/*
 * Checks that AnalyticsFacade passes session, page, exception and event records to DataStore under
 * fixed codes. It also checks that event ids, keys, values and parameter counts outside the limits
 * are refused or cut. Each test notes the time it starts, and handedOn reads back only what
 * DataStore holds for one code since then, so records from earlier tests do not count.
 */
package com.ads.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ads.AdsContext;
import com.config.strings.SessionManager;
import com.talmetec.agent.DataStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {

    private Context context;
    private long start;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AdsContext.Companion.init(context);
        // start is taken before anything is tracked, so handedOn sees only this test's records.
        start = System.currentTimeMillis();
    }

    /** The payloads the dispatcher handed to DataStore with this code since the test began. */
    private JSONArray handedOn(int code) {
        // optJSONArray gives null when nothing was stored under that code, which the refusal test
        // relies on.
        return DataStore.getInstance(context).loadJson(start).optJSONArray(String.valueOf(code));
    }

    private static String text(int length) {
        char[] chars = new char[length];
        // Builds a string of length copies of 'k' for the length-limit cases.
        Arrays.fill(chars, 'k');
        return new String(chars);
    }

    @Test
    public void resumeAndPauseStartAndEndTheSessionAndThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsFacade.INSTANCE.trackScreen(activity.getClass());
        AnalyticsFacade.INSTANCE.startSession(activity);
        assertNotNull(SessionManager.getInstance().getSessionId());
        assertEquals(1, handedOn(4103).length());

        AnalyticsFacade.INSTANCE.endScreen(activity.getClass());
        AnalyticsFacade.INSTANCE.endSession(activity);
        assertNull(SessionManager.getInstance().getSessionId());
        assertEquals(1, handedOn(4104).length());
        // The page record sits under code 0, as the first object of the first array, with a
        // non-negative Activity value.
        JSONObject page = handedOn(0).getJSONArray(0).getJSONObject(0);
        assertTrue(page.getLong("Activity") >= 0);
    }

    @Test
    public void trackExceptionHandsTheErrorRecordOn() {
        AnalyticsFacade.INSTANCE.trackException(new IllegalStateException());
        assertEquals(1, handedOn(4106).length());
    }

    @Test
    public void trackEventHandsTheEventOn() throws Exception {
        AnalyticsFacade.INSTANCE.trackEvent(context, "tap");
        assertTrue(handedOn(4097).getJSONObject(0).has("tap"));
    }

    @Test
    public void trackEventWithParamsHandsTheParametersOn() throws Exception {
        AnalyticsFacade.INSTANCE.trackEventWithParams(context, "solve", Collections.singletonMap("result", "42"));
        assertEquals("42", handedOn(4097).getJSONObject(0).getString("result"));
    }

    @Test
    public void eventRulesRefuseLongIdsKeysAndValuesAndKeepTenParameters() throws Exception {
        // Ids and keys one character over 128, values one over 256, and an empty parameter map are
        // each refused, so nothing reaches code 4097.
        AnalyticsFacade.INSTANCE.trackEventWithParams(context, text(129), Collections.singletonMap("k", "v"));
        AnalyticsFacade.INSTANCE.trackEventWithParams(context, "e", Collections.singletonMap(text(129), "v"));
        AnalyticsFacade.INSTANCE.trackEventWithParams(context, "e", Collections.singletonMap("k", text(257)));
        AnalyticsFacade.INSTANCE.trackEventWithParams(context, "e", Collections.<String, String>emptyMap());
        assertNull(handedOn(4097));

        // LinkedHashMap keeps insertion order p0 to p10, and the test expects p9 kept and the
        // eleventh, p10, dropped.
        Map<String, String> eleven = new LinkedHashMap<>();
        for (int i = 0; i < 11; i++) {
            eleven.put("p" + i, "v");
        }
        AnalyticsFacade.INSTANCE.trackEventWithParams(context, "e", eleven);
        JSONObject payload = handedOn(4097).getJSONObject(0);
        assertTrue(payload.has("p9"));
        assertFalse(payload.has("p10"));
    }
}
