package app.mbridge.sdk.core.utils;

import app.util.prefs.Logger2;

/** Error log of the ad SDK's cache and directory code. */
public final class ClickUtil {

    public static void logError(String tag, String message, Throwable t) {
        Logger2.logException(tag, message, t);
    }
}
