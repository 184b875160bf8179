/*
 * Delivers ad callback events on the Android main thread. Each post method queues a Runnable on a
 * Handler bound to the main Looper, so the callback runs later on the UI thread, whatever thread
 * posted it. The enabled flag is read when the Runnable runs, not when it is posted. So a
 * setEnabled call made before a queued task executes changes the value that callback receives. A
 * null callback makes the queued task do nothing.
 */
package ad.cache;

import app.ads.core.model.AdPayload;
import app.campaign.callback.AdCallback;

import android.os.Handler;
import android.os.Looper;

public class MainThreadNotifier {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed as the last argument of every callback. It is written by setEnabled and read inside
     * the posted tasks on the main thread.
     */
    public boolean enabled;

    public final void postLoaded(final AdCallback callback,
                           final String adInfo,
                           final String unitId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoaded(unitId, adInfo, enabled);
                }
            }
        });
    }

    public final void postPayload(final AdCallback callback,
                            final AdPayload payload,
                            final String unitId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayloadLoaded(unitId, payload, enabled);
                }
            }
        });
    }

    public final void postFailed(final AdCallback callback, final String unitId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(unitId, enabled);
                }
            }
        });
    }

    public final void postClicked(final AdCallback callback, final String unitId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onClicked(unitId, enabled);
                }
            }
        });
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Static reader of the flag. A null instance throws NullPointerException.
     */
    public static boolean isEnabled(MainThreadNotifier instance) {
        return instance.enabled;
    }
}
