// Stand-in for the AdColony SDK (com.adcolony.sdk), whose interstitial API this app calls under the renamed package Zenrivan.ILil.IL1Iii; no registry serves it: only what this app calls.
package Zenrivan.ILil.IL1Iii;

import android.os.Handler;
import android.os.Looper;

/**
 * A filled interstitial. It can be shown once: showing reports the close on the main thread;
 * afterwards it is expired.
 */
public class ILL_2 {
    private final String zoneId;
    private final Zenrivan_2 listener;
    private boolean shown;
    private boolean destroyed;

    ILL_2(String zoneId, Zenrivan_2 listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** Shows the ad; false when it was already shown or destroyed. */
    public boolean llliI() {
        if (shown || destroyed) {
            return false;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClosed(ILL_2.this);
                }
            }
        });
        return true;
    }

    /** Destroys the ad. */
    public boolean Lil() {
        destroyed = true;
        return true;
    }

    /** Whether the ad can no longer be shown. */
    public boolean I11li1() {
        return shown || destroyed;
    }
}
