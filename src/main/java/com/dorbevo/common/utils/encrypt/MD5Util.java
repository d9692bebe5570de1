package com.dorbevo.common.utils.encrypt;

import com.dorbevo.common.utils.data.ByteUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * The MD5 digest in upper-case hex, or "" when it cannot be computed.
     */
    public static String MD5Hash(byte[] data) {
        try {
            return ByteUtil.byteArrayToHexString(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return "";
    }
}
