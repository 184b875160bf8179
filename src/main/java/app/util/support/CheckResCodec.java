package app.util.support;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Reads a playable game's check file, which holds its manifest as Base64 text; null if it isn't. */
public final class CheckResCodec {

    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
