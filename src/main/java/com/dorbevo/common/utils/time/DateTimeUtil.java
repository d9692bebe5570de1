package com.dorbevo.common.utils.time;

import android.content.Context;

import com.dorbevo.common.utils.configure.LanguageUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Midnight at the start of today in local time, in milliseconds.
     */
    public static long getTodayStartTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Formats a time in milliseconds with the pattern, in the context's language.
     */
    public static String formatDate(Context context, long time, String pattern) {
        return new SimpleDateFormat(pattern, LanguageUtil.getLocal(context)).format(new Date(time));
    }
}
