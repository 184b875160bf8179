// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filled full-screen ad. It can be shown once: showing reports the reward (when rewards were
 * enabled at configure time) and then the close, on the main thread; afterwards it is expired.
 */
public class AdInstance {
    private final String zoneId;
    private final AdListener2 listener;
    private boolean shown;

    AdInstance(String zoneId, AdListener2 listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isExpired() {
        return shown;
    }

    /** Shows the ad and says whether it could be; the callers use this name for AdColony's show(). */
    public boolean isReady() {
        return show();
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdRewardCallback rewardCallback = AdService.rewardCallback;
                if (rewardCallback != null && AdService.options != null && AdService.options.rewardEnabled) {
                    rewardCallback.onReward(new RewardResult(new Payload(rewardJson())));
                }
                if (listener != null) {
                    listener.onClosed(AdInstance.this);
                }
            }
        });
        return true;
    }

    private JSONObject rewardJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("reward_amount", AdService.REWARD_AMOUNT);
            json.put("reward_name", AdService.REWARD_NAME);
            json.put("success", true);
            json.put("zone_id", zoneId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
