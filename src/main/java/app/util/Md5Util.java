/*
 * Produces lowercase hexadecimal message digests of UTF-8 strings, plus a shortened variant that
 * hashes a slice of the first MD5.
 */
package app.util;

import java.security.MessageDigest;

public class Md5Util {

    public static final char HEX_DIGITS[] = {'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String s) {
        return digest2("MD5", s);
    }

    public static String md5Short(String s) {
        String md5 = md5(s);
        // Keeps hex characters 2 to 13 (12 chars), then rehashes them, so the result is still 32
        // hex chars.
        md5 = md5.substring(2, 14);
        return md5(md5);
    }

    public static String digest2(String algorithm, String s) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            return toHex(md.digest(s.getBytes("utf-8")));
        } catch (Exception x) {
            throw new RuntimeException(x);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift undoes sign extension: byte 0xFF gives 15 and 15, so "ff".
            sb.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            sb.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }
}
