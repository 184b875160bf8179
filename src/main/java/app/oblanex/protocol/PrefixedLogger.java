/*
 * Sends Android log messages under one fixed tag, each prefixed with the process UID, the PID and
 * a tag given by the caller. The constructor builds that prefix once. Each level method goes
 * through logAtLevel, which checks Log.isLoggable before formatMessage fills in the arguments.
 */
package app.oblanex.protocol;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class PrefixedLogger {
    /**
     * Set once in the constructor. For example, uid 10123, pid 4567 and tag "Net" give "UID:
     * [10123]  PID: [4567] Net".
     */
    public final String prefix;
   
    public PrefixedLogger(String tag) {
        int myUid = Process.myUid();
        int myPid = Process.myPid();
        String s2 = String.valueOf(new StringBuilder(39).append("UID: [").append(myUid).append("]  PID: [").append(myPid).append("] ").toString());
        String s3 = String.valueOf(tag);
        // An empty tag leaves only the UID/PID part, which ends in a space.
        this.prefix = (s3.length() != 0 ? s2.concat(s3) : new String(s2));
    }

    public static String formatMessage(String prefix, String message, @Nullable Object... args) {
        if (args.length > 0) {
            try {
                // Locale.US keeps number formatting the same whatever the device locale is.
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException illegalFormatException) {
                // When the pattern doesn't fit the arguments, the error is logged and the raw
                // message keeps its arguments appended, so "got %d" with "x" becomes "got %d [x]".
                String s4 = String.valueOf(message);
                Log.e("PlayCore", s4.length() != 0 ? "Unable to format ".concat(s4) : new String("Unable to format "), illegalFormatException);
                String s6 = TextUtils.join(", ", args);
                message = new StringBuilder(String.valueOf(message).length() + 3 + String.valueOf(s6).length()).append(message).append(" [").append(s6).append("]").toString();
            }
        }
        return new StringBuilder(String.valueOf(prefix).length() + 3 + String.valueOf(message).length()).append(prefix).append(" : ").append(message).toString();
    }

    public final void logThrowable(Throwable throwable, String message, @Nullable Object... args) {
        // 6 is Log.ERROR's priority value.
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", PrefixedLogger.formatMessage(prefix, message, args), throwable);
        }
    }

    public final void logDebug(String message, @Nullable Object... args) {
        logAtLevel(3, message, args);
    }

    public final void logError(String message, @Nullable Object... args) {
        logAtLevel(6, message, args);
    }

    public final void logWarn(String message, @Nullable Object... args) {
        logAtLevel(5, message, args);
    }

    public final void logInfo(String message, @Nullable Object... args) {
        logAtLevel(4, message, args);
    }

    /**
     * n is an android.util.Log priority, from 3 for debug to 6 for error. Returns the value from
     * Log.println, or 0 when that level is not loggable.
     */
    public final int logAtLevel(int n, String message, @Nullable Object[] args) {
        int n2 = 0;
        if (Log.isLoggable("PlayCore", n)) {
            n2 = Log.println(n, "PlayCore", PrefixedLogger.formatMessage(this.prefix, message, args));
        }
        return n2;
    }
}
