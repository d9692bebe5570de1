package com.obtafen.platformapi.tools;

import com.dorbevo.common.utils.data.ByteUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    /**
     * Length in bytes, 0 for a missing file.
     */
    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /**
     * MD5 of the file's bytes as hex, in the form MD5Util gives for strings.
     */
    public static String getFileMD5Str(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        return ByteUtil.byteArrayToHexString(digest.digest());
    }
}
