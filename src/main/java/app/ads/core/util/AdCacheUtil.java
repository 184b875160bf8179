package app.ads.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.concurrent.ConcurrentHashMap;

/** Screen measures and a small in-memory value cache used by the ad code. */
public final class AdCacheUtil {

    private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<>();

    private AdCacheUtil() {
    }

    /** dp to pixels at the given density, rounded to the nearest pixel. */
    public static int dpToPx(float density, int dp) {
        return (int) (dp * density + 0.5f);
    }

    public static float getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The value stored under key, or null. */
    public static String getCachedValue(String key) {
        return key == null ? null : VALUES.get(key);
    }

    public static void cacheValue(String key, String value) {
        if (key != null && value != null) {
            VALUES.put(key, value);
        }
    }
}
