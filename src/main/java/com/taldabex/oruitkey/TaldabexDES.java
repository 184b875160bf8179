package com.taldabex.oruitkey;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES (CBC, PKCS5 padding) of UTF-8 text. The key string's first 8 UTF-8 bytes (zero-padded when
 * shorter) are both the key and the IV. Cipher text travels as Base64.
 */
public class TaldabexDES {

    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, encryptKey);
        byte[] encrypted = cipher.doFinal(encryptString.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, decryptKey);
        byte[] decrypted = cipher.doFinal(Base64.getMimeDecoder().decode(decryptString));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DES"), new IvParameterSpec(keyBytes));
        return cipher;
    }
}
