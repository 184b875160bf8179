/*
 * Routes app log messages to an installed LogCallback or, when none is set, to android.util.Log,
 * with debug, error/warning and info each gated by its own static flag. Untagged calls find the
 * calling frame through OtherUtils and turn it into a tag with formatTag; tagged calls pass their
 * tag through unchanged. The many overloads funnel into d, errorRaw, e(tag, msg, t) and infoRaw,
 * and they all read the same mutable static fields on every call, so changes to the flags,
 * callback or prefix take effect immediately.
 */
package app.util.prefs;

import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.util.OtherUtils;

public class Logger2 {
    /**
     * All three flags start false, so nothing is logged until the app switches a level on.
     */
    public static boolean debugEnabled = false;
    public static boolean errorEnabled = false;
    public static boolean infoEnabled = false;
    /**
     * When non-null, this receives every message except those from w, which always writes to
     * Log.w.
     */
    public static LogCallback callback = null;

    /**
     * Put in front of generated tags only; tags passed in by callers never get it.
     */
    public static String tagPrefix = "";

    /**
     * Mirrors the Log methods this class uses, so a callback can replace Log for debug, error and
     * info.
     */
    public interface LogCallback {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable t);

        void i(String tag, String msg);
    }

    public static void errorRaw(String tag, String msg) {
        if (!errorEnabled) return;
        OtherUtils.getCallerStackTraceElement();
        if (callback != null) {
            callback.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (!debugEnabled) return;
        // The caller is resolved from the current stack, so this lookup stays directly inside the
        // method the app calls; moving it into a shared helper would change which frame becomes
        // the tag.
        StackTraceElement crashCaller = OtherUtils.getCallerStackTraceElement();
        String crashTag = formatTag(crashCaller);

        if (callback != null) {
            callback.d(crashTag, msg);
        } else {
            Log.d(crashTag, msg);
        }
    }

    public static void error(String msg) {
        if (!errorEnabled) return;
        StackTraceElement crashCaller = OtherUtils.getCallerStackTraceElement();
        String crashTag = formatTag(crashCaller);

        if (callback != null) {
            callback.e(crashTag, msg);
        } else {
            Log.e(crashTag, msg);
        }
    }

    public static String formatTag(StackTraceElement stackTrace) {
        String className = stackTrace.getClassName();
        // A class name with no dot gives -1 + 1 = 0, so the whole name is kept; nested classes
        // keep their "Outer$Inner" form.
        String simpleName = className.substring(className.lastIndexOf(".") + 1);
        String s = String.format("%s.%s(L:%d)", simpleName, stackTrace.getMethodName(), stackTrace.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            s = tagPrefix + ":" + s;
        }

        return s;
    }

    public static void errorWithThrowable(String msg, Throwable t) {
        if (!errorEnabled) return;
        StackTraceElement crashCaller = OtherUtils.getCallerStackTraceElement();
        String crashTag = formatTag(crashCaller);

        if (callback != null) {
            callback.e(crashTag, msg, t);
        } else {
            Log.e(crashTag, msg, t);
        }
    }

    public static void infoRaw(String tag, String msg) {
        if (!infoEnabled) return;
        OtherUtils.getCallerStackTraceElement();
        if (callback != null) {
            callback.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void info(String msg) {
        if (!infoEnabled) return;
        StackTraceElement crashCaller = OtherUtils.getCallerStackTraceElement();
        String tag = formatTag(crashCaller);
        if (callback != null) {
            callback.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /*
     * The names below are the ones the app's other packages log under. Messages without a tag
     * get the caller's tag; tagged ones keep theirs. Debug-level names print while debugEnabled,
     * error and warning names while errorEnabled, info names while infoEnabled.
     */

    public static void log(String msg) {
        // Checked before formatTag so a disabled level skips the stack walk; d checks the flag
        // again.
        if (!debugEnabled) return;
        d(formatTag(OtherUtils.getCallerStackTraceElement()), msg);
    }

    /**
     * Has no flag check of its own and relies on the one in d.
     */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (!debugEnabled) return;
        if (callback != null) {
            callback.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String msg) {
        if (!errorEnabled) return;
        // errorRaw checks errorEnabled again, so a tag is only built when the message will be
        // written.
        errorRaw(formatTag(OtherUtils.getCallerStackTraceElement()), msg);
    }

    public static void e(String tag, String msg) {
        errorRaw(tag, msg);
    }

    /**
     * The other throwable overloads (error, logException) all end here.
     */
    public static void e(String tag, String msg, Throwable t) {
        if (!errorEnabled) return;
        if (callback != null) {
            callback.e(tag, msg, t);
        } else {
            Log.e(tag, msg, t);
        }
    }

    public static void error(String tag, String msg) {
        errorRaw(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        errorRaw(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    /**
     * Warnings share errorEnabled.
     */
    public static void w(String tag, String msg) {
        if (!errorEnabled) return;
        Log.w(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        w(tag, msg);
    }

    public static void info(String tag, String msg) {
        infoRaw(tag, msg);
    }
}
