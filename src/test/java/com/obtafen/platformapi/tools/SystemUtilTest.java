/*
 * Checks SystemUtil's locale and timezone lookups under Robolectric. The country calling code
 * comes from the configured locale's region. Timezone offsets are taken at the current instant:
 * whole hours from the int variant and fractional hours from the float one.
 */
package com.obtafen.platformapi.tools;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

    @Test
    @Config(qualifiers = "de-rDE")
    public void countryZipCodeComesFromTheRegionOfTheSystemLocale() {
        // The de-rDE qualifier gives a German locale, and region DE has calling code 49.
        assertEquals("49", SystemUtil.getCountryZipCode(RuntimeEnvironment.getApplication()));
    }

    /** Berlin and Sydney keep summer time in opposite seasons: for most of the year one is on standard time. */
    @Test
    public void timezoneOffsetsCountSummerTimeOnlyWhileInEffectAndKeepHalfHours() {
        for (String id : new String[]{"Europe/Berlin", "Australia/Sydney"}) {
            // 3600000 ms make an hour, so Berlin in summer gives 7200000 / 3600000 = 2. Both zones
            // have whole-hour offsets, so the float variant must equal this exactly.
            int now = TimeZone.getTimeZone(id).getOffset(System.currentTimeMillis()) / 3600000;
            assertEquals(id, now, SystemUtil.getTimezoneCodeById(id));
            assertEquals(id, now, SystemUtil.getTimezoneCodeByIdF(id), 0);
        }
        // Kolkata is UTC+5:30, so the float variant must keep the half hour as 5.5.
        assertEquals(5.5f, SystemUtil.getTimezoneCodeByIdF("Asia/Kolkata"), 0);
    }
}
