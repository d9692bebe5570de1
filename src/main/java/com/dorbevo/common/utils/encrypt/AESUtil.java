package com.dorbevo.common.utils.encrypt;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * AES in CTR mode. The key's bytes are the AES key (16, 24 or 32 bytes) and the iv's bytes the
     * counter block (16 bytes). Returns null when either does not fit.
     */
    public static byte[] encryptCTR(String key, String iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return null;
    }
}
