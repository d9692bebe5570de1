package com.dorbevo.common.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    public static final String SPLITTER = "_Splitter_";
    private static PrefsUtil mInstance = null;
    protected Context mContext;

    /**
     * Keeps the context from the first call; contexts passed on later calls are ignored.
     */
    public static PrefsUtil getPreferences(Context context) {
        if (mInstance == null) {
            mInstance = new PrefsUtil(context);
        }
        return mInstance;
    }

    private PrefsUtil(Context context) {
        mContext = context;
    }


    // PREFS
    public static SharedPreferences getSharedPreference(Context context, String strPref) {
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process has written
        // to it.
        return context.getSharedPreferences(strPref, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences.Editor getEditor(Context context, String strPref) {
        return getSharedPreference(context, strPref).edit();
    }

    /**
     * commit() blocks the calling thread until the value is written.
     */
    public static void putString(Context context, String strPreName, final String strFlag, final String strValue) {
        getEditor(context, strPreName)
                .putString(strFlag, strValue).commit();
    }

    /**
     * The last argument is the default, returned when the key is absent.
     */
    public static String getString(Context context, String strPreName, final String strFlag, final String strValue) {
        return getSharedPreference(context, strPreName).getString(strFlag, strValue);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public static int getInt(Context context, String strPreName, final String strFlag, final int iValue) {
        return getSharedPreference(context, strPreName).getInt(strFlag, iValue);
    }

    public static void putInt(Context context, String strPreName, final String strFlag, final int iValue) {
        getEditor(context, strPreName)
                .putInt(strFlag, iValue).commit();
    }

    public static long getLong(Context context, String strPreName, final String strFlag, final long lValue) {
        return getSharedPreference(context, strPreName).getLong(strFlag, lValue);
    }

    public static void putLong(Context context, String strPreName, final String strFlag, final long lValue) {
        getEditor(context, strPreName)
                .putLong(strFlag, lValue).commit();
    }

    public static boolean getBoolean(Context context, String strPreName, final String strFlag, final boolean bValue) {
        return getSharedPreference(context, strPreName).getBoolean(strFlag, bValue);
    }

    public static void putBoolean(Context context, String strPreName, final String strFlag, final boolean bValue) {
        getEditor(context, strPreName)
                .putBoolean(strFlag, bValue).commit();
    }
}
