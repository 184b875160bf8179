/*
 * Thin wrappers over android.util.Log for the ad code, each writing one line at debug, info, warn
 * or error level under the given tag or the fixed TAG. Messages pass through String.valueOf, so a
 * null message logs as the text "null".
 */
package app.util.support;

import android.util.Log;

/** Log calls of the ad code, under the caller's tag or the default "AdLogger". */
public final class AdLogger {

    public static final String TAG = "AdLogger";

    private AdLogger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    /** Logs msg followed by the cause's message. */
    public static void errorWithCause(String tag, String msg, Throwable cause) {
        // msg is concatenated directly, so a null msg also prints "null"; the cause's message is
        // appended with no separator, and a null cause adds nothing.
        Log.e(tag, msg + (cause == null ? "" : cause.getMessage()), cause);
    }
}
