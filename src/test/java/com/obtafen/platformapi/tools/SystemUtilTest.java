package com.obtafen.platformapi.tools;

import static org.junit.Assert.assertEquals;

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
        assertEquals("49", SystemUtil.getCountryZipCode(RuntimeEnvironment.getApplication()));
    }
}
