// Stand-in for the AppLovin SDK's general helpers (com.applovin.impl.sdk.utils), which no registry serves: only what this app calls.
package com.applovin.impl.sdk.utils;

import android.app.Activity;
import android.os.Looper;
import android.view.Surface;

import org.json.JSONObject;

import java.util.List;

public final class Utils {

    private Utils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean checkClassExistence(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** True when every class named exists (and the list is not empty). */
    public static boolean checkClassesExistence(List<String> classNames) {
        if (classNames == null || classNames.isEmpty()) {
            return false;
        }
        for (String name : classNames) {
            if (!checkClassExistence(name)) {
                return false;
            }
        }
        return true;
    }

    /** The display rotation in degrees (0, 90, 180 or 270). */
    public static int getRotation(Activity activity) {
        int r = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (r) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    /** The ad's "video_completion_percent" (0-100), 95 when absent or out of range. */
    public static int getVideoCompletionPercent(JSONObject adJson) {
        int p = adJson == null ? -1 : adJson.optInt("video_completion_percent", -1);
        return p >= 0 && p <= 100 ? p : 95;
    }

    /** The URL up to (not including) its query string. */
    public static String urlStringWithoutQueryParameters(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }
}
