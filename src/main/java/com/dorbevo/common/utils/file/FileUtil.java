package com.dorbevo.common.utils.file;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The "log" folder in the app's private files; WatchDog creates it when missing.
     */
    public static String getLogFolder(Context context) {
        return new File(context.getFilesDir(), "log").getAbsolutePath();
    }
}
