package com.obtafen.platformapi.tools;

import java.io.File;

public class FileUtils {

    /**
     * Length in bytes, 0 for a missing file.
     */
    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
