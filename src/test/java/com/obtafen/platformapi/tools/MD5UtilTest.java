/*
 * Checks that md5Encode returns the MD5 digest of "abc" as upper-case hex.
 */
package com.obtafen.platformapi.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {

    @Test
    public void passwordsGoOutAsUpperCaseMd5Hex() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Util.md5Encode("abc"));
    }
}
