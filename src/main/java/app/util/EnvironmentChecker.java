package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.File;

/**
 * Checks of the device the app runs on, reported to the server with the run-environment record:
 * a debuggable build or attached debugger, a rooted system, a hooking framework, and an su binary.
 */
public class EnvironmentChecker {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su"};

    public static boolean isDebugEnvironment(Context context) {
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable || Debug.isDebuggerConnected();
    }

    /**
     * A test-keys system build or the Superuser app counts as rooted.
     */
    public static boolean isRootEnvironment() {
        String tags = android.os.Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        return new File("/system/app/Superuser.apk").exists() || isSuEnvironment();
    }

    /**
     * Xposed or Substrate loaded in this process.
     */
    public static boolean isHookEnvironment() {
        for (String name : new String[]{"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS"}) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (Throwable ignored) {
                // not present
            }
        }
        return false;
    }

    public static boolean isSuEnvironment() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
