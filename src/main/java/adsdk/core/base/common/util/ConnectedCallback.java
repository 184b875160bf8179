package adsdk.core.base.common.util;

import ad.reward.bridge.RedirectionListener;
import app.sdk.util.StringUtils2;
import app.util.prefs.Logger2;
import com.ads.sdk.base.model.AdItem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the target of an ad click: a web page in the browser, an app link, or a store page. A
 * target that can't be opened is told to the listener as a failed redirection.
 */
public final class ConnectedCallback {
    private static final String TAG = "ClickOpener";

    private static boolean start(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger2.logError(TAG, e.getMessage());
            return false;
        }
    }

    public static void openBrowser(Context context, String url, RedirectionListener listener) {
        if (context == null || TextUtils.isEmpty(url) || !start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
            if (listener != null) {
                listener.onRedirectionFailed(null, url);
            }
        }
    }

    /** Opens the app link (an intent: URI or any scheme); where no app takes it, the ad's landing page opens in the browser. */
    public static void openDeepLink(Context context, String url, AdItem item, RedirectionListener listener) {
        boolean opened = false;
        if (context != null && !TextUtils.isEmpty(url)) {
            try {
                Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                opened = start(context, intent);
            } catch (Exception e) {
                Logger2.logError(TAG, e.getMessage());
            }
        }
        if (!opened) {
            openBrowser(context, item != null ? item.getLandingUrl() : null, listener);
        }
    }

    /** The opener keeps no listener, so there is nothing to drop. */
    public static void release(RedirectionListener listener) {
    }

    public static final class UrlHelper {

        /** Opens a store page (market: or Play Store link), in the Play Store app where it is installed. */
        public static boolean tryOpenMarket(Context context, String url, RedirectionListener listener) {
            if (context == null || TextUtils.isEmpty(url)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Intent store = new Intent(intent).setPackage("com.android.vending");
            if (!context.getPackageManager().queryIntentActivities(store, 0).isEmpty()) {
                intent = store;
            }
            return start(context, intent);
        }

        public static boolean isValidUrl(String url) {
            return StringUtils2.isValidUrl(url);
        }
    }
}
