package app.sdk.offline.resource.core.update.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * The network the device is on now, as the update statistics record it at the end of a step.
 */
public final class ClientCallbacks {

    private ClientCallbacks() {
    }

    /**
     * "wifi", "mobile" (or another type's name), or "none" when no network is connected.
     */
    public static String current(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }
}
