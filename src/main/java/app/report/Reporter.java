package app.report;

import android.util.Log;

import java.util.Map;

/**
 * Reports a finished measurement; here it goes to the log.
 */
public class Reporter {
    private static final String TAG = "Reporter";

    public void report(Map<String, String> values) {
        Log.d(TAG, String.valueOf(values));
    }
}
