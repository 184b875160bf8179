package app.ads.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device state the ad SDK's download rules look at. */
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
}
