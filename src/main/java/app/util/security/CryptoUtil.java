/*
 * Converts between bytes and uppercase hex and encrypts or decrypts with AES in CBC mode with
 * PKCS5 padding, using the key from getKey. encryptToHex turns a string's default-charset bytes
 * into hex ciphertext, and decryptHex reverses it. Both return null on any failure.
 */
package app.util.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    // Hex-encoded AES key as ASCII bytes
    public static byte[] byteBuffer2 = new byte[]{(byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48, (byte) 48};

    /**
     * Reads two hex digits per byte and ignores an odd trailing digit: "7F" gives 127, and "FF"
     * parses to 255, which byteValue turns into -1. A non-hex digit throws NumberFormatException.
     */
    public static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        return bytes;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer stringBuffer = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++)
            appendHexByte(stringBuffer, bytes[i]);
        return stringBuffer.toString();
    }

    /**
     * The shift sign-extends a negative byte, but the 0xF mask keeps only the high nibble: for b =
     * -1 this gives 15, then the low nibble gives 15, producing "FF".
     */
    public static void appendHexByte(StringBuffer buffer, byte b) {
        buffer.append("0123456789ABCDEF".charAt(0xF & b >> 4));
        buffer.append("0123456789ABCDEF".charAt(b & 0xF));
    }

    /**
     * Builds its IV exactly as encrypt does, a new array of the cipher's block size, so encrypt's
     * output decrypts here. A wrong key or damaged data throws, usually from the padding check.
     */
    public static byte[] decrypt(byte[] key, byte[] src) throws Exception {
        SecretKeySpec skey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        byte[] decrypted = cipher.doFinal(src);
        return decrypted;
    }

    /**
     * A null key string, bad hex or a failed decryption all return null; the plaintext is decoded
     * with the platform default charset.
     */
    public static String decryptHex(String hidK, String hexStrSrc) {
        byte[] decrypted;
        try {
            byte[] kb = getKey(hidK.getBytes());
            decrypted = decrypt(kb, fromHex(hexStrSrc));
        } catch (Exception e) {
            return null;
        }
        return new String(decrypted);
    }

    public static byte[] encrypt(byte[] key, byte[] src) throws Exception {
        SecretKeySpec skey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        byte[] encrypted = cipher.doFinal(src);
        return encrypted;
    }

    /**
     * Returns null when encryption throws, including when hidK or strSrc is null.
     */
    public static String encryptToHex(String hidK, String strSrc) {
        byte[] encrypted = null;
        try {
            encrypted = encrypt(getKey(hidK.getBytes()), strSrc.getBytes());
        } catch (Exception e) {
        }
        if (encrypted != null)
            return toHex(encrypted);
        return null;
    }

    // The key always comes from the embedded hex string; the argument is not used.
    public static byte[] getKey(byte[] seed) throws Exception {
        // Decodes the 32 ASCII hex characters into 16 bytes, which makes an AES-128 key.
        StringBuilder stringBuilder = new StringBuilder(new String(byteBuffer2, 0, 32));
        return fromHex(stringBuilder.toString());
    }


}
