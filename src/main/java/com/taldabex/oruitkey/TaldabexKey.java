package com.taldabex.oruitkey;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) decryption of a Base64 value with the IV it came with. The app key
 * below is a placeholder, like the other keys of this build.
 */
public class TaldabexKey {

    private static final String APP_KEY = "KEY_PLACEHOLDER_";

    public static String decrypt(String data, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(APP_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(data));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
