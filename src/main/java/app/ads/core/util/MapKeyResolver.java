package app.ads.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** File and map keys of the ad SDK: the MD5 hex digest of a text ("" for a null text). */
public final class MapKeyResolver {

    public static String resolve(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
