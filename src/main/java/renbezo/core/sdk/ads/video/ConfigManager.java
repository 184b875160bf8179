package renbezo.core.sdk.ads.video;

import android.content.Context;

/**
 * The SDK's configuration text and template source type, as its settings hold them ("" when
 * none was given).
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getValue() {
        return read("config");
    }

    public String getSourceType() {
        return read("source_type");
    }

    private static String read(String key) {
        Context context = AdConfigManager.getContext();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE).getString(key, "");
    }
}
