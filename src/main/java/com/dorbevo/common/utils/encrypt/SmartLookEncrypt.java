/*
 * Builds a framed packet from a payload: getEncryptByte prefixes the two sec values and five
 * passwordPhone bytes, GetRecCode appends a check seeded by passwordNumber, then CRC16 appends
 * another and XOR-masks the data. These public static fields are shared mutable state read at call
 * time. The other helpers parse hex text into byte-sized shorts, test integer text and keep one
 * byte.
 */
package com.dorbevo.common.utils.encrypt;

import java.util.regex.Pattern;

public class SmartLookEncrypt {
    public static long passwordNumber = 0x12345678;
    public static long passwordPhone = 13800000000L;
    public static short[] sec = new short[2];
    private static final Pattern filterIntegerPattern = Pattern.compile("^[-\\+]?[\\d]+$");

    private static short[] CRC16(short[] buffer) {
        int d = 0x6353;
        long poly = 0x8408;//多项式
        long crc = d;
        int i, j;

        for (i = 0; i < buffer.length; i++) {
            // Combine the next data byte with the CRC register.
            crc = crc ^ buffer[i];
            for (j = 0; j < 8; j++) {
                // if the LSB is set XOR the reverse polynomial with the CRC shifted right.
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ poly;
                } else {
                    // Not LSB - just shift CRC to the right
                    crc = crc >> 1;
                }
            }
        }

        // Appends the low CRC byte, then the high one, each masked to 0..255.
        short[] TxBuffer = new short[buffer.length + 2];
        System.arraycopy(buffer, 0, TxBuffer, 0, buffer.length);
        TxBuffer[buffer.length] = getUint8((short) crc);
        TxBuffer[buffer.length + 1] = getUint8((short) (crc >> 8));

        int secNumber = 0;
        // The mask starts as the two CRC bytes XORed together and grows by 0x41 per data byte, so
        // CRC bytes 0x12 and 0x34 give masks 0x26, 0x67, 0xA8; the CRC bytes themselves stay
        // unmasked.
        secNumber = TxBuffer[buffer.length] ^ TxBuffer[buffer.length + 1];
        for (int k = 0; k < buffer.length; k++) {
            TxBuffer[k] = (short) (TxBuffer[k] ^ secNumber);
            secNumber = secNumber + 0x41;
        }

        return TxBuffer;
    }

    private static short[] GetRecCode(short[] buffer) {
        long poly = 0x84089604L;//多项式
        // Same loop as CRC16 but seeded with passwordNumber; only the register's low 16 bits are
        // kept.
        long crc = passwordNumber;
        int i, j;

        for (i = 0; i < buffer.length; i++) {
            // Combine the next data byte with the CRC register.
            crc = crc ^ buffer[i];
            for (j = 0; j < 8; j++) {
                // if the LSB is set XOR the reverse polynomial with the CRC shifted right.
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ poly;
                } else {
                    // Not LSB - just shift CRC to the right
                    crc = crc >> 1;
                }
            }
        }

        short[] RecBuffer = new short[buffer.length + 2];
        System.arraycopy(buffer, 0, RecBuffer, 0, buffer.length);
        RecBuffer[buffer.length] = getUint8((short) crc);
        RecBuffer[buffer.length + 1] = getUint8((short) (crc >> 8));
        return RecBuffer;
    }

    public static byte[] getEncryptByte(short[] buffer) {
        short[] plain = new short[buffer.length + 7];
        plain[0] = sec[0];
        plain[1] = sec[1];
        short[] phoneBytes = getPhoneByte(passwordPhone);
        System.arraycopy(phoneBytes, 0, plain, 2, phoneBytes.length);
        System.arraycopy(buffer, 0, plain, phoneBytes.length + 2, buffer.length);

        // Plain holds two sec values, five phone bytes and the payload, and each stage appends two
        // bytes, so a 3-value payload gives 10, then 14, then 16 values with the header and length
        // byte.
        short[] sData = CRC16(GetRecCode(plain));
        byte[] bData = new byte[sData.length + 2];
        bData[0] = (byte) 0x55;
        bData[1] = (byte) plain.length;
        for (int i = 0; i < sData.length; i++) {
            bData[i + 2] = (byte) sData[i];
        }
        return bData;
    }

    public static short[] getPasswordByte(String temp) {
        short[] ret = new short[4];
        // Any other length gives four zeros; pairs are read left to right, so "0A0B0C0D" gives
        // {0x0A,0x0B,0x0C,0x0D}.
        if (temp.length() != 8) {
            return ret;
        }

        ret[0] = Short.parseShort(temp.substring(0, 2), 16);
        ret[1] = Short.parseShort(temp.substring(2, 4), 16);
        ret[2] = Short.parseShort(temp.substring(4, 6), 16);
        ret[3] = Short.parseShort(temp.substring(6, 8), 16);
        return ret;
    }

    public static short[] getPhoneByte(long phone) {
        short[] ret = new short[5];
        String temp = Long.toHexString(phone);
        int len = temp.length();
        // Fills the low byte first from the string's end, so 0x1a2b3c4d5e gives
        // {0x5e,0x4d,0x3c,0x2b,0x1a}; a number with fewer than eight hex digits leaves all five
        // zero.
        if (len >= 8) {
            ret[0] = Short.parseShort(temp.substring(len - 2, len), 16);
            ret[1] = Short.parseShort(temp.substring(len - 4, len - 2), 16);
            ret[2] = Short.parseShort(temp.substring(len - 6, len - 4), 16);
            ret[3] = Short.parseShort(temp.substring(len - 8, len - 6), 16);
            ret[4] = Short.parseShort(temp.substring(0, len - 8), 16);
        }
        return ret;
    }

    public static boolean isInteger(String str) {
        // Matches an optional sign followed by digits, with no length limit: "-12" matches, while
        // "", "1.5" and "1e3" do not.
        return filterIntegerPattern.matcher(str).matches();
    }

    public static short getUint8(short ch)//数据溢出的处理。
    {
        // Keeps the low byte, so (short)0x1234 gives 0x34 and (short)-1 gives 255.
        return (short) (ch & 0x00ff);
    }
}
