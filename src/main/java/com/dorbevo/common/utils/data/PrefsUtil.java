/*
 * Reads and writes typed values in named SharedPreferences files through static helpers. Each
 * helper opens the named file from the given Context. Each put call builds its own editor and
 * commits one key immediately. The singleton instance stores a Context, but the static helpers
 * take their Context as an argument and do not read that stored field.
 */
package com.dorbevo.common.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    public static final String SPLITTER = "_Splitter_";
    private static PrefsUtil mInstance = null;
    protected Context mContext;

    /**
     * Lazy creation with no synchronization; the first caller's Context is kept, and the Context
     * from any later call is ignored.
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
    public static SharedPreferences getSharedPreference(Context context, String name) {
        // Every helper opens its file through here, so all of them share these mode flags.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return getSharedPreference(context, name).edit();
    }

    public static void putString(Context context, String name, final String key, final String value) {
        // commit() writes the value before returning; its boolean result is discarded, so callers
        // cannot tell whether the write succeeded.
        getEditor(context, name)
                .putString(key, value).commit();
    }

    public static String getString(Context context, String name, final String key, final String defValue) {
        // Returns defValue when the key is absent.
        return getSharedPreference(context, name).getString(key, defValue);
    }

    public static int getInt(Context context, String name, final String key, final int defValue) {
        return getSharedPreference(context, name).getInt(key, defValue);
    }

    public static void putInt(Context context, String name, final String key, final int value) {
        getEditor(context, name)
                .putInt(key, value).commit();
    }

    public static long getLong(Context context, String name, final String key, final long defValue) {
        return getSharedPreference(context, name).getLong(key, defValue);
    }

    public static void putLong(Context context, String name, final String key, final long value) {
        getEditor(context, name)
                .putLong(key, value).commit();
    }

    public static boolean getBoolean(Context context, String name, final String key, final boolean defValue) {
        return getSharedPreference(context, name).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String name, final String key, final boolean value) {
        getEditor(context, name)
                .putBoolean(key, value).commit();
    }
}
