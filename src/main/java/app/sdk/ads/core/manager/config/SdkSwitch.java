/*
 * Keeps a process-wide on/off state (1 on, 2 off) in a static atomic integer and reacts when it
 * changes. setState ignores any other value and acts only when the stored value differs. Switching
 * on calls AdConfigManager.reload. Switching off cancels each non-null loader and shuts down each
 * non-null tracker.
 */
package app.sdk.ads.core.manager.config;

import renbezo.core.sdk.ads.video.AdConfigManager;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class SdkSwitch {

    // 1：开启，2：关闭
    public static AtomicInteger state = new AtomicInteger(1);

    public static void setState(int state) {
        if (state != 1 && state != 2) {
            return;
        }

        // Side effects run only on a real change, so calling setState(2) again while already off
        // does not cancel anything a second time.
        boolean changed = false;
        try {
            if (SdkSwitch.state.get() != state) {
                changed = true;
                SdkSwitch.state.set(state);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (changed) {
            // Logs the result of isEnabled(), so the message shows true or false rather than 1 or
            // 2.
            Log.e("SdkSwitch", "switch status changed: " + isEnabled());
            if (isEnabled()) {
                AdConfigManager.reload();
            } else {
                // All three loaders share one try block, so a throw from one skips the loaders
                // after it. Each tracker has its own try, so a failing shutdown does not stop the
                // other.
                try {
                    if (AdConfigManager.getPrimaryLoader() != null) {
                        AdConfigManager.getPrimaryLoader().cancel();
                    }
                    if (AdConfigManager.getSecondaryLoader() != null) {
                        AdConfigManager.getSecondaryLoader().cancel();
                    }
                    if (AdConfigManager.getTertiaryLoader() != null) {
                        AdConfigManager.getTertiaryLoader().cancel();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                try {
                    if (AdConfigManager.getPrimaryTracker() != null) {
                        AdConfigManager.getPrimaryTracker().shutdown();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                try {
                    if (AdConfigManager.getSecondaryTracker() != null) {
                        AdConfigManager.getSecondaryTracker().shutdown();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public static boolean isEnabled() {
        return state.get() == 1;
    }

}
