package ads.sdk.core.nativead.report;

import android.content.Context;
import android.util.Log;

/** Records native-ad load errors per ad unit in the log. */
public final class AdErrorLogger {

    public static final String TAG = "AdErrorLogger";

    private AdErrorLogger() {
    }

    /** Logs the unit's load error; nothing is written when logging is off. */
    public static void reportLoadError(Context context, String errorMessage, String adUnitId, boolean logEnabled) {
        if (logEnabled) {
            Log.w(TAG, "load error, unit " + adUnitId + ": " + errorMessage);
        }
    }
}
