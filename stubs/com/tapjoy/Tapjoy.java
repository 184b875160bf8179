// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry serves: only what this app calls.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** The SDK facade: connecting needs no network here and succeeds when an SDK key is given. */
public class Tapjoy {
    private static boolean connected;
    private static String userId;

    public static void connect(Context context, final String sdkKey, final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = !TextUtils.isEmpty(sdkKey);
            if (listener == null) {
                return;
            }
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
