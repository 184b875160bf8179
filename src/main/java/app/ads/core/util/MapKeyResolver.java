package app.ads.core.util;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Turns a resource key (a URL, an HTML text) into the name its cached copy is kept under: the key's MD5 in hex. */
public final class MapKeyResolver {

    private MapKeyResolver() {
    }

    /** "" for an empty key. */
    public static String resolve(String key) {
        if (TextUtils.isEmpty(key)) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
