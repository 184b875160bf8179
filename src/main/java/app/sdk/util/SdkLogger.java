package app.sdk.util;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SdkLogger {

    public enum LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
    }

    /**
     * Shared instance whose listener set receives every logged entry.
     */
    public static SdkLogger instance = new SdkLogger();

    public static boolean debugMode;

    public static boolean isDebugMode() {
        return debugMode;
    }

    public Set<LogListener> listeners = new CopyOnWriteArraySet<LogListener>();

    /**
     * Log an error message.
     * @param tag The tag to embed in the log entry.
     * @param message The description of the log entry.
     */
    public static void logError(String tag, String message) {
        if (isLoggingEnabled()) {
            Log.e("[ACM] " + tag, StringUtils2.nullToEmpty(message));
            instance.notifyListeners(LogLevel.ERROR, tag, message, null);
        }
    }

    /**
     * Log a warning message.
     * @param tag The tag to embed in the log entry.
     * @param message The description of the log entry.
     */
    public static void logWarning(String tag, String message) {
        if (isLoggingEnabled()) {
            Log.w("[ACM] " + tag, StringUtils2.nullToEmpty(message));
            instance.notifyListeners(LogLevel.WARNING, tag, message, null);
        }
    }

    /**
     * Log a warning message, into which an exception should be embedded.
     * @param tag The tag to embed in the log entry.
     * @param message The description of the log entry.
     * @param exception The {@link Exception} to embed and pass along to listeners.
     */
    public static void logWarningWithException(String tag, String message, Exception exception) {
        if (isLoggingEnabled()) {
            Log.w("[ACM] " + tag, StringUtils2.nullToEmpty(message), exception);
            // Listeners receive this warning at ERROR level, while logcat gets it as a warning.
            instance.notifyListeners(LogLevel.ERROR, tag, message, exception);
        }
    }

    /**
     * Log a warning message through {@link #logWarning} in debug mode, otherwise
     * directly with the plain tag.
     * @param tag The tag to embed in the log entry.
     * @param message The description of the log entry.
     */
    public static void logWarningConditional(String tag, String message) {
        if (isDebugMode()) {
            logWarning(tag, message);
        } else {
            // Logs with the plain tag and the raw message.
            Log.w(tag, message);
        }
    }

    /**
     * Log an info message.
     * @param tag The tag to embed in the log entry.
     * @param message The description of the log entry.
     */
    public static void logInfo(String tag, String message) {
        if (isLoggingEnabled()) {
            Log.i("[ACM] " + tag, StringUtils2.nullToEmpty(message));
            instance.notifyListeners(LogLevel.INFO, tag, message, null);
        }
    }

    /**
     * Log a info message in the same way as logWarningConditional
     */
    public static void logInfoConditional(String tag, String message) {
        if (isDebugMode()) {
            logInfo(tag, message);
        } else {
            // Same as the warning variant: plain tag, no enabled check, no listeners.
            Log.i(tag, message);
        }
    }

    /**
     * Log a debug message.
     * @param tag The tag to embed in the log entry.
     * @param message The description of the log entry.
     */
    public static void logDebug(String tag, String message) {
        if (isLoggingEnabled()) {
            Log.d("[ACM] " + tag, StringUtils2.nullToEmpty(message));
            instance.notifyListeners(LogLevel.DEBUG, tag, message, null);
        }
    }

    /**
     * Check if logging is enabled.
     *
     * @return <code>true</code> if debug mode is enabled <em>or</em> if the SDK's log tag
     * is loggable at the VERBOSE level.
     */
    public static boolean isLoggingEnabled() {
        // Either debug mode or VERBOSE loggability of the fixed tag turns logging on.
        return debugMode || Log.isLoggable("Fyber", Log.VERBOSE);
    }

    // Hands the entry to all registered listeners on a new thread.
    public void notifyListeners(final LogLevel level, final String tag, final String message, final Exception exception) {
        // Each call with at least one listener starts its own thread, so listener order across
        // entries is not guaranteed. The loop iterates a snapshot of the set.
        if (!listeners.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (LogListener logListener : listeners) {
                        logListener.onLogEvent(level, tag, message, exception);
                    }
                }
            }).start();
        }
    }
}
