// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The SDK facade for full-screen (rewarded) ads. No request leaves the device: once configured
 * with an app id, a request for a zone is filled on the main thread; otherwise it is not filled.
 */
public class AdService {
    /** Reward granted by every zone of the stand-in. */
    public static final String REWARD_NAME = "Coins";
    public static final int REWARD_AMOUNT = 1;

    static String appId;
    static AdOptions options;
    static AdRewardCallback rewardCallback;

    /** Configures the SDK for the app and its zone; false without an app id. */
    public static boolean loadAd(Activity activity, AdOptions adOptions, String adAppId, String zoneId) {
        options = adOptions;
        appId = adAppId;
        return !TextUtils.isEmpty(adAppId);
    }

    public static void setRewardCallback(AdRewardCallback callback) {
        rewardCallback = callback;
    }

    public static boolean requestAd(final String zoneId, final AdListener2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(zoneId)) {
                    listener.onRequestNotFilled(new AdRequestError(zoneId));
                } else {
                    listener.onRequestFilled(new AdInstance(zoneId, listener));
                }
            }
        });
        return true;
    }
}
