package app.ads.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Turns an html text or url into the key the ad SDK's caches file it under (URL-safe Base64). */
public final class LoadingDialogHelper {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String toKey(String text) {
        return encode(text);
    }
}
