package renbezo.core.sdk.ads.video;

import android.content.Context;

/**
 * The SDK's configuration text as its settings hold it ("" when none was given).
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getValue() {
        Context context = AdConfigManager.getContext();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE).getString("config", "");
    }
}
