/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 uppercase hex digits.
 */
package com.taldabex.oruitkey;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5 digest of UTF-8 text as hex.
 */
public class TaldabexMD5 {

    public static String getMD5UpperCaseStr(String str) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is treated as an unchecked failure.
            throw new IllegalStateException(e);
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xFF gives each byte as 0..255, so byte -1 becomes "FF" and 10 becomes
            // "0A".
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
