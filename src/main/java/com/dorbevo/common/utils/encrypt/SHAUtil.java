/*
 * Computes HMAC digests with the JCA Mac class and renders them as lower-case hex, two characters
 * per byte, and offers a Base64 helper. The named wrappers pass an algorithm name to HMACEncrypt.
 * Its String overload turns key and data into default-charset bytes, and the byte overload does
 * the work. HMAC_SHA256 repeats that work for HmacSHA256 on its own. Each digest method catches
 * any exception from the MAC steps, prints it and returns an empty string.
 */
package com.dorbevo.common.utils.encrypt;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 功能：HMACSHA256加密；Base64加密
 */
public class SHAUtil {
    /**
     * MAC算法可选以下多种算法
     *
     * <pre>
     * HmacMD5
     * HmacSHA1
     * HmacSHA256
     * HmacSHA384
     * HmacSHA512
     * </pre>
     */
    private static final String KEY_HMAC_MD5 = "HmacMD5";
    private static final String KEY_HMAC_SHA1 = "HmacSHA1";
    private static final String KEY_HMAC_SHA256 = "HmacSHA256";
    private static final String KEY_HMAC_SHA384 = "HmacSHA384";
    private static final String KEY_HMAC_SHA512 = "HmacSHA512";

    /**
     * HmacSHA256加密，结果转换成十六进制字符串
     *
     * @param key 密钥
     * @param data 需要加密的字符串
     * @return 十六进制字符串，出错时为空字符串
     */
    public static String HMAC_SHA256(String key, String data) {
        // Unlike HMACEncrypt there is no null check, so a null key or data throws
        // NullPointerException here, outside the try; getBytes uses the platform default charset.
        byte[] keyBytes = key.getBytes(); // 采用指定的密钥
        byte[] inputBytes = data.getBytes(); // 需要hmac变换的对象
        String result = new String();
        try {
            Mac mac = Mac.getInstance(KEY_HMAC_SHA256);
            // An empty key makes SecretKeySpec throw IllegalArgumentException, which the catch
            // turns into the empty result.
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, KEY_HMAC_SHA256);
            mac.init(keySpec);
            byte[] value = mac.doFinal(inputBytes);
            StringBuilder sb = new StringBuilder();
            String shaHex = "";
            for (byte hashByte : value) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "ff"
                // instead of "ffffffff".
                shaHex = Integer.toHexString(hashByte & 0xFF);
                // A single-digit value such as 0x0A gives "a" and is padded to "0a", keeping the
                // 32-byte SHA-256 output at exactly 64 characters.
                if (shaHex.length() == 1){
                    shaHex = "0" + shaHex;
                }
                sb.append(shaHex);
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @Description: MAC加密 HmacMD5等
     */
    public static String HMACMD5(String key, String data) {
        return HMACEncrypt(KEY_HMAC_MD5, key, data);
    }
    public static String HMACSHA1(String key, String data) {
        return HMACEncrypt(KEY_HMAC_SHA1, key, data);
    }
    public static String HMACSHA256(String key, String data) {
        return HMACEncrypt(KEY_HMAC_SHA256, key, data);
    }
    public static String HMASHA384(String key, String data) {
        return HMACEncrypt(KEY_HMAC_SHA384, key, data);
    }
    public static String HMASHA512(String key, String data) {
        return HMACEncrypt(KEY_HMAC_SHA512, key, data);
    }
    /**
     * @Description: HmacMD5等加密具体实现
     */
    public static String HMACEncrypt(String algorithm, String key, String data) {
        // Null input yields an empty string instead of an exception, matching the failure result
        // below.
        if (key == null || data == null) {
            return new String();
        }
        return HMACEncrypt(algorithm, key.getBytes(), data.getBytes());
    }
    /**
     * HmacMD5等加密具体实现
     *
     * @param keyBytes  为密钥
     * @param dataBytes 为数据的字节数组
     * @return 加密结果的十六进制字符串，出错时为空字符串
     */
    public static String HMACEncrypt(String algorithm, byte[] keyBytes, byte[] dataBytes) {
        if (keyBytes == null || dataBytes == null) {
            return new String();
        }
        String result = new String();
        // An algorithm name the provider lacks makes Mac.getInstance throw
        // NoSuchAlgorithmException, which is caught below, so the caller gets an empty string.
        try {
            // get a HMAC instance and initialize with the given key
            Mac mac = Mac.getInstance(algorithm);
            Key secretKey = new SecretKeySpec(keyBytes, algorithm);
            mac.init(secretKey);
            // encrypt
            byte[] value = mac.doFinal(dataBytes);
            StringBuilder sb = new StringBuilder();
            String shaHex = "";
            for (byte hashByte : value) {
                shaHex = Integer.toHexString(hashByte & 0xFF);
                if (shaHex.length() == 1){
                    shaHex = "0" + shaHex;
                }
                sb.append(shaHex);
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用BASE64加密
     */
    public static String encodeBASE64(String text) {
        // NO_WRAP keeps the output on a single line; text must be non-null and is encoded from its
        // default-charset bytes.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
