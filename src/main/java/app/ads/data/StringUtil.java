package app.ads.data;

import android.os.Handler;
import android.os.Looper;

/** Small helpers of the ad message code: an empty-string check and posting to the main thread. */
public final class StringUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Runs r later on the main thread. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
