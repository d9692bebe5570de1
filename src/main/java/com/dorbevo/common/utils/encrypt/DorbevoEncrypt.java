/*
 * Signs requests with HMAC-SHA256, keyed by secret, over appId, time and any userId, token or md5
 * joined with no separators. Two variants Base64-encode the 64-character hex digest; signWithMd5
 * returns the hex itself.
 */
package com.dorbevo.common.utils.encrypt;

public class DorbevoEncrypt {

    public static String signWithoutToken(String secret, String appId, long time) {
        return SHAUtil.encodeBASE64(SHAUtil.HMAC_SHA256(secret, (appId +time)));
    }
    public static String signWithToken(String secret, String appId, long time, String userId, String token) {
        return SHAUtil.encodeBASE64(SHAUtil.HMAC_SHA256(secret, (appId +time + userId + token)));
    }
    public static String signWithMd5(String secret, String appId, long time, String md5) {
        return SHAUtil.HMAC_SHA256(secret, (appId + time + md5));
    }
}
