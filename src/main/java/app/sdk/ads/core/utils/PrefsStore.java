package app.sdk.ads.core.utils;

import android.content.Context;

/** Long values of the ad SDK kept in its own shared preferences file. */
public final class PrefsStore {
    public static final String FILE = "ad_sdk_prefs";

    public static Long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (context != null) {
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
        }
    }
}
