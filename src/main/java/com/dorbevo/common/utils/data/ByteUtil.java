/*
 * Converts between bytes and hexadecimal or Base64 text. Hex parsing consumes the string two
 * characters at a time into a fixed-size buffer, and hex output joins one two-character upper-case
 * pair per byte, so output from byteArrayToHexString parses back to the same bytes.
 */
package com.dorbevo.common.utils.data;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.Locale;

public class ByteUtil {

    /**
     * Null yields an empty array; a pair that is not valid hex makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static byte[] hexStr2Byte(String data) {
        if (data == null) {
            return new byte[0];
        }

        // Left-pads odd input so every pair is complete, e.g. "ABC" becomes "0ABC" and parses to
        // {0x0A, 0xBC}.
        if (data.length() % 2 != 0) {
            data = "0" + data;
        }

        int len = data.length();
        ByteBuffer buffer = ByteBuffer.allocate(len / 2);
        for (int i = 0; i < len; i++) {
            String hexPair = "" + (data.charAt(i));
            // The pre-increment takes the second character and advances i, so together with the
            // loop's i++ each pass moves two characters.
            hexPair += "" + data.charAt(++i);
            buffer.put((byte)Integer.parseInt(hexPair,16));
        }
        return buffer.array();
    }

    public static String byteArrayToHexString(byte[] bytes){
        if (bytes == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHex(bytes[i]));
        }
        return stringBuffer.toString();
    }

    public static String byteToHex(byte data) {
        // Masking with 0xFF turns a negative byte into 0..255, e.g. (byte)-1 gives "ff", which
        // becomes "FF"; 10 gives "a", which is padded to "0A".
        String hex = Integer.toHexString(data & 0xFF);
        return hex.length() == 1 ? ('0' + hex).toUpperCase(Locale.getDefault()) : hex.toUpperCase(Locale.getDefault());
    }

    public static String byteToBase64String(byte[] data) {
        if (null == data) {
            return new String();
        } else {
            // NO_WRAP keeps the result on a single line with no inserted line breaks.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }
}
