package app.cache;

import android.content.Context;
import android.text.TextUtils;

/**
 * Refreshes the app-wide setting of the ad SDK. No setting server is reachable from this app, so
 * the refresh stores the default setting whenever none is stored yet.
 */
public class SettingsLoader {

    public void load(Context context, String appId, String deviceId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        AdCache cache = AdCache.getInstance();
        if (cache.getUnitConfig(appId) == null) {
            CampaignConfig defaults = cache.createDefaultConfig();
            defaults.init();
            AdCache.currentUnit = defaults;
        }
    }
}
