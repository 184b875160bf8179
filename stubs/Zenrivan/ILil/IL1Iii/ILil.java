// Stand-in for the AdColony SDK (com.adcolony.sdk), whose interstitial API this app calls under the renamed package Zenrivan.ILil.IL1Iii; no registry serves it: only what this app calls.
package Zenrivan.ILil.IL1Iii;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The SDK facade. No request leaves the device: once configured with an app id, an interstitial
 * request for a zone is filled on the main thread; otherwise it is not filled.
 */
public class ILil {
    private static String appId;
    private static iIu4e28LLL1 options;

    /** Configures the SDK for the app and its zone; false without an app id. */
    public static boolean IL丨丨l(Activity activity, iIu4e28LLL1 appOptions, String adAppId, String zoneId) {
        options = appOptions;
        appId = adAppId;
        return !TextUtils.isEmpty(adAppId);
    }

    /** Requests an interstitial for the zone. */
    public static boolean I11L(final String zoneId, final Zenrivan_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(zoneId)) {
                    listener.onRequestNotFilled(new LlLI1_2(zoneId));
                } else {
                    listener.onRequestFilled(new ILL_2(zoneId, listener));
                }
            }
        });
        return true;
    }
}
