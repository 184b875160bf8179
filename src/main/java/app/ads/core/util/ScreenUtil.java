package app.ads.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device state the ad SDK's download rules and click reports look at. */
public final class ScreenUtil {

    /**
     * The network the device is on, as the download policy reads it: 9 for Wi-Fi, 1 for any other
     * connection, 0 for none.
     */
    public static int getRotation(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 9 : 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The network type as click reports carry it (same codes as getRotation). */
    public static int getNetworkType(Context context) {
        return getRotation(context);
    }

    /** "wifi", the mobile network's subtype name (e.g. "LTE"), or "unknown" with no connection. */
    public static String getNetworkName(Context context, int networkType) {
        if (networkType == 9) {
            return "wifi";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (networkType != 0 && info != null && info.getSubtypeName() != null && info.getSubtypeName().length() > 0) {
                return info.getSubtypeName();
            }
        } catch (Exception ignored) {
        }
        return networkType == 0 ? "unknown" : "mobile";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
