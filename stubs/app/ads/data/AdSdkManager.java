// Stand-in for the AdColony SDK (com.adcolony.sdk), whose public API this app calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.adcolony.sdk.AdColonyAdView;

/**
 * The SDK facade for banners. No request leaves the device: once configured with an app id, a
 * banner request for a zone is filled on the main thread with a plain banner view.
 */
public class AdSdkManager {
    private static Context context;
    private static String appId;
    private static AppOptions appOptions;

    public static boolean configure(Activity activity, AppOptions options, String adAppId, String zoneId) {
        return configure(activity.getApplicationContext(), options, adAppId);
    }

    public static boolean configureWithZones(Application application, AppOptions options, String adAppId, String[] zoneIds) {
        return configure(application, options, adAppId);
    }

    private static boolean configure(Context appContext, AppOptions options, String adAppId) {
        context = appContext;
        appOptions = options;
        appId = adAppId;
        return !TextUtils.isEmpty(adAppId);
    }

    public static boolean requestAdView(final String zoneId, final AdViewListener listener, final AdSize2 size, DeviceProfile adOptions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(zoneId)) {
                    listener.onRequestNotFilled(new AdRequestError(zoneId));
                } else {
                    listener.onRequestFilled(new AdColonyAdView(context, zoneId, size.getHeight()));
                }
            }
        });
        return true;
    }
}
