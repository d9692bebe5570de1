/*
 * Hashes a string with MD5 and returns the digest as hex through ByteUtil; the one-argument form
 * uses UTF-8.
 */
package com.obtafen.platformapi.tools;

import com.dorbevo.common.utils.data.ByteUtil;

import java.security.MessageDigest;

/**
 * MD5加密
 *
 */
public class MD5Util {

    public static String md5Encode(String stringToVerify) {

        return md5Encode(stringToVerify, "utf-8");
    }

    public static String md5Encode(String stringToVerify, String inputCharset) {

        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding.
            if (inputCharset == null || "".equals(inputCharset)) {
                stringToVerify = ByteUtil.byteArrayToHexString(digest.digest(stringToVerify.getBytes()));
            } else {
                stringToVerify = ByteUtil.byteArrayToHexString(digest.digest(stringToVerify.getBytes(inputCharset)));
            }
        } catch (Exception exception) {

            // On any failure, such as an unknown charset name, the input string is returned
            // unhashed.
            exception.printStackTrace();
        }
        return stringToVerify;
    }
}
