/*
 * Device and locale helpers. getCountryZipCode takes the country from the SIM, or from the system
 * locale when the SIM gives none, and looks up the code paired with it in the R.array.CountryCodes
 * resource. The timezone methods turn the default time zone's current offset into whole hours (as
 * int or string) or fractional hours (float). getUUID hashes build fields plus ANDROID_ID into a
 * device identifier.
 */
package com.obtafen.platformapi.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.icu.util.TimeZone;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.obtafen.platformapi.R;

import java.util.Locale;
import java.util.SimpleTimeZone;

/**
 * 类描述：系统工具类
 */
public class SystemUtil {

    /**
     * 获取国家码
     */
    public static  String getCountryZipCode(Context context)
    {
        String CountryID="";
        String CountryZipCode="";
        String currentCode=getCountryFromSim(context);
        // getSimCountryIso can give an empty string when there is no SIM, which triggers the
        // locale fallback.
        if (currentCode != null && !currentCode.isEmpty() ){
            Log.e("TAG", "getCountryZipCode11: "+currentCode.toUpperCase());
            CountryID = currentCode.toUpperCase();
        }else {
            //没有SIM卡国家时取系统区域
            CountryID=getCountryCode(context).toUpperCase();
        }
        String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
        // Each entry is "code,region"; the first entry whose region matches the upper-cased
        // country wins, e.g. country "us" matches an entry "X,US" and returns "X". With no match
        // the result is "".
        for(int i=0;i<countryCodes.length;i++){
            String[] codeAndRegion=countryCodes[i].split(",");
            if(codeAndRegion[1].trim().equals(CountryID.trim())){
                CountryZipCode=codeAndRegion[0];
                break;
            }
        }
        Log.e("TAG", "getCountryZipCode22: "+CountryZipCode);
        return CountryZipCode;
    }

    /**
     * 获取当前手机系统设置里面的国家/地区
     */
    private static String getCountryCode(Context context) {
        String regionCode;
        regionCode = Locale.getDefault().getCountry();
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale sysLocale = null;
        // The multi-locale API is used only above API 24, so API 24 itself still reads the single
        // config.locale.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            sysLocale = config.getLocales().get(0);
        } else {
            sysLocale = config.locale;
        }
        regionCode = sysLocale.getCountry();

        return regionCode;
    }

    /**
     * 获取SIM卡的国家码
     */
    public static String getCountryFromSim(Context context) {

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getSimCountryIso();
    }



    /**
     * 根据时区id获取时区标识
     *
     * @param id 时区ID
     * @return 时区标识
     */
    public static int getTimezoneCodeById(String id) {

        int offset;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TimeZone timeZone = TimeZone.getTimeZone(id);
            // The offset now, so DST counts only while it is in effect: raw +1h with 1h DST gives
            // 1 in winter and 2 in summer.
            offset = timeZone.getOffset(System.currentTimeMillis());//得到的data项的时区设置,单位是毫秒
        } else {
            java.util.TimeZone timeZone = SimpleTimeZone.getTimeZone(id);
            offset = timeZone.getOffset(System.currentTimeMillis());
        }
        // Integer division truncates toward zero: +5:30 is 19800000 ms, which gives 5, and -3:30
        // gives -3.
        return (offset) / 1000 / 3600;
    }

    /**
     * 根据设备信息生成设备唯一标识
     */
    public static String getUUID(Context context) {
        // The four build fields and ANDROID_ID are concatenated and hashed, so the value stays the
        // same while those inputs do; a failed ANDROID_ID read contributes "".
        return MD5Util.md5Encode
                (Build.BRAND + Build.BOARD + Build.HARDWARE +
                        Build.MODEL + SystemUtil.getAndroidId(context));
    }
    /**
     * 获取Android ID
     */
    public static String getAndroidId(Context context) {

        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {

            androidId = "";
            exception.printStackTrace();
        }
        return androidId;
    }
    /**
     * 获取当前时区偏移（小时）
     */
    public static String getCurrentTimezone() {
        // Reads the JVM default zone, so a device time zone change is picked up on the next call.
        return String.valueOf(SystemUtil.getTimezoneCodeById(SystemUtil.getTimeZoneId()));
    }
    /**
     * 获取时区ID
     *
     * @return 时区ID
     */
    public static String getTimeZoneId() {
        java.util.TimeZone timeZone = java.util.TimeZone.getDefault();
        return timeZone.getID();
    }
    /**
     * 获取当前时区偏移（小时）
     */
    public static Float getCurrentTimezoneF() {
        return SystemUtil.getTimezoneCodeByIdF(SystemUtil.getTimeZoneId());
    }

    /**
     * Same offset lookup as getTimezoneCodeById, but keeps the fraction, e.g. -3:30 gives -3.5.
     */
    public static float getTimezoneCodeByIdF(String id) {
        int offset;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            TimeZone timeZone = TimeZone.getTimeZone(id);
            offset = timeZone.getOffset(System.currentTimeMillis());//得到的data项的时区设置,单位是毫秒
        }else{
            java.util.TimeZone timeZone = SimpleTimeZone.getTimeZone(id);
            offset = timeZone.getOffset(System.currentTimeMillis());
        }
        // The last division is in float, so +5:30 gives 5.5.
        return (offset)/1000/3600f;
    }
}
