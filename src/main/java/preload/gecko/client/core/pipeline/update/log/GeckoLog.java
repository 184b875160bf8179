package preload.gecko.client.core.pipeline.update.log;

import android.util.Log;

/**
 * Log output of the offline-resource update pipeline.
 */
public final class GeckoLog {
    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
