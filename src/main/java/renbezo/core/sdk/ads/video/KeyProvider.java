package renbezo.core.sdk.ads.video;

import android.content.Context;

/**
 * The key that playable game manifests are encrypted with, as the SDK's settings hold it ("" when
 * none was given, so such manifests can't be read).
 */
public final class KeyProvider {

    public static String getKey() {
        Context context = AdConfigManager.getContext();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE).getString("playable_key", "");
    }
}
