/*
 * Supplies one process-wide RewardVideoManager through double-checked locking on a volatile field.
 * Only the Context from the first successful call is used, and later contexts are ignored.
 */
package renbezo.core.sdk.ads.video;

import android.annotation.SuppressLint;
import android.content.Context;

public class RewardVideoManager extends BaseAdManager {

    /**
     * Suppresses lint's static-field leak warning on this singleton field.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile RewardVideoManager instance;

    public RewardVideoManager(Context context) {
        super(context);
    }

    public static RewardVideoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new RewardVideoManager(context);
                }
            }
        }
        return instance;
    }
}
