/*
 * Each method asks the PackageManager about the calling app's own package and catches every
 * exception, which it logs. A read failure therefore looks to the caller like an empty value.
 */
package com.dorbevo.common.utils.configure;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorbevo.common.utils.log.DorbevoLog;

/**
 * The app's own version and manifest meta-data; each returns "" when it cannot be read.
 */
public class AppInfoUtil {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return "";
    }

    public static String getAppVersionCode(Context context) {
        try {
            // The int version code becomes text, e.g. 12 gives "12".
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return "";
    }

    /**
     * The value of a meta-data entry of the application element, in text.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element declares no meta-data, and a missing
            // key gives null; both end as "".
            Object value = info.metaData != null ? info.metaData.get(key) : null;
            // toString lets non-text values through, e.g. an integer meta-data value 5 comes back
            // as "5".
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return "";
    }
}
