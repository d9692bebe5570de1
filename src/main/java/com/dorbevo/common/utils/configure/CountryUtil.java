package com.dorbevo.common.utils.configure;

import android.content.Context;

import java.util.TimeZone;

public class CountryUtil {

    /**
     * The current offset from UTC in whole hours, e.g. 8 for UTC+8.
     */
    public static int getCurrentTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }

    /**
     * The country code of the context's locale, e.g. "US".
     */
    public static String getCurrentCountry(Context context) {
        return LanguageUtil.getLocal(context).getCountry();
    }
}
