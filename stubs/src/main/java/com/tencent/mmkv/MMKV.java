// Stand-in for Tencent MMKV (its native library does not load on the JVM): set-up and log handler.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    private static MMKVHandler handler;
    private static MMKVLogLevel logLevel = MMKVLogLevel.LevelInfo;

    /**
     * Makes the storage folder "mmkv" in the app's files and returns its path.
     */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void registerHandler(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }

    public static void unregisterHandler() {
        handler = null;
    }

    public static void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }
}
