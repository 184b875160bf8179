// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what this app calls.
package com.lidroid.xutils.util;

import android.util.Log;

/** Logs to android.util.Log, tagged with the calling class, method and line. */
public class LogUtils {

    private LogUtils() {
    }

    private static String tag() {
        StackTraceElement caller = null;
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(LogUtils.class.getName()) && !name.equals(Thread.class.getName())
                    && !name.startsWith("dalvik.")) {
                caller = element;
                break;
            }
        }
        if (caller == null) {
            return "xUtils";
        }
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        return className + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }

    public static void e(String content) {
        Log.e(tag(), String.valueOf(content));
    }

    public static void e(String content, Throwable tr) {
        Log.e(tag(), String.valueOf(content), tr);
    }

    public static void i(String content) {
        Log.i(tag(), String.valueOf(content));
    }
}
