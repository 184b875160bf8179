// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry serves: only what this app calls.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * A content placement such as the offerwall. No request leaves the device: a named placement is
 * ready on the main thread once requested, and showing it reports it closed (the stand-in has no
 * offers to show).
 */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        post(() -> {
            if (!Tapjoy.isConnected() || TextUtils.isEmpty(name)) {
                if (listener != null) {
                    listener.onRequestFailure(this, new TJError(-1, "Not connected or no placement name"));
                }
                return;
            }
            contentReady = true;
            if (listener != null) {
                listener.onContentReady(this);
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        post(() -> {
            if (listener != null) {
                listener.onContentDismiss(this);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
