/*
 * Runs DeviceIdentifier's static getters under Robolectric with a French-Canadian configuration
 * and a fixed default time zone. It checks the package name, the app label, country and language,
 * and the offset in whole hours.
 */
package com.app.cache.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rCA")
public class DeviceIdentifierTest {

    @Test
    public void gettersReadPackageLocaleAndTimezone() {
        Context context = RuntimeEnvironment.getApplication();
        TimeZone zone = TimeZone.getDefault();
        // The default zone is shared by the whole process, so it is saved first and restored in
        // the finally block; otherwise later tests would run in GMT+02:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try {
            assertEquals(context.getPackageName(), DeviceIdentifier.getAppPackageName(context));
            assertEquals("Calculator", DeviceIdentifier.getAppName(context));
            // Country comes before language in the returned array, so the fr-rCA qualifier gives
            // CA and then fr.
            assertArrayEquals(new String[]{"CA", "fr"}, DeviceIdentifier.getCountryAndLanguage(context));
            assertEquals(2, DeviceIdentifier.getTimezoneOffsetHours(context));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
