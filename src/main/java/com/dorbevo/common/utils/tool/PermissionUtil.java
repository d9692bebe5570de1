/*
 * Permission and location-setting queries. checkHasPermission reaches
 * ContextCompat.checkSelfPermission by reflection, trying the support library first and then
 * AndroidX, so neither is a compile dependency; it leans towards true, failing only on an explicit
 * denial.
 */
package com.dorbevo.common.utils.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.lang.reflect.Method;

public class PermissionUtil {

    /**
     * From Android M on, reads LOCATION_MODE; a missing setting leaves locationMode at 0, the
     * value of LOCATION_MODE_OFF, so it reports disabled. Below M it returns true without reading.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        if (PermissionUtil.isMarshmallowOrAbove()) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException ignored) {

            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        return true;
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean checkHasPermission(Context context, String permission) {
        Class clazz = null;

        try {
            clazz = Class.forName("android.support.v4.content.ContextCompat");
        } catch (Exception e) {
            // do nothing
        }

        if(clazz == null) {
            try {
                clazz = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception e) {
                // do nothing
            }
        }

        // With neither ContextCompat class on the classpath, the permission is assumed granted.
        if(clazz == null) {
            return true;
        }

        try {
            Method checkSelfPermissionMethod = clazz.getMethod("checkSelfPermission", Context.class, String.class);
            // checkSelfPermission is static, so the receiver is null; the boxed result is unboxed
            // to an int.
            Object result = checkSelfPermissionMethod.invoke(null, context, permission);
            // A denial logs a hint naming the manifest entry and returns false.
            if((int)result != PackageManager.PERMISSION_GRANTED) {
                String hint = "You can fix this by adding the following to your AndroidManifest.xml file:\n"
                        + "<uses-permission android:name=\"" + permission + "\" />";
                DorbevoLog.d(hint);
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any reflection failure also yields true.
            DorbevoLog.printStackTrace(e);
            return true;
        }
    }
}
