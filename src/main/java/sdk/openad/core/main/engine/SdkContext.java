package sdk.openad.core.main.engine;

import android.content.Context;
import android.content.SharedPreferences;

import renbezo.core.sdk.ads.video.AdConfigManager;

/** The SDK's shared parts: the settings in force and the ad requester. */
public final class SdkContext {
    private static final AdRequester REQUESTER = new AdRequester();
    private static final Settings SETTINGS = new Settings();

    private SdkContext() {
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static AdRequester getAdRequester() {
        return REQUESTER;
    }

    /** Per-app (sdk id) video settings, read from the SDK's preferences at each call. */
    public static final class Settings {

        private static SharedPreferences prefs() {
            Context c = AdConfigManager.getContext();
            return c == null ? null : c.getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE);
        }

        /** 1 Wi-Fi only (the default), 2 4G, Wi-Fi or 5G, 3 never, 4 as the slot says, 5 Wi-Fi or 5G. */
        public int getAutoPlayPolicy(int sdkId) {
            SharedPreferences p = prefs();
            return p == null ? 1 : p.getInt("auto_play_" + sdkId, 1);
        }

        /** Videos start muted unless the settings say otherwise. */
        public boolean isMuted(int sdkId) {
            SharedPreferences p = prefs();
            return p == null || p.getBoolean("muted_" + sdkId, true);
        }

        public boolean isPreloadEnabled(String sdkId) {
            return AdConfigManager.getSettings().isVideoPreloadAllowed(sdkId);
        }

        public boolean isPreloadSupported() {
            return AdConfigManager.getSettings().isVideoPreloadEnabled();
        }
    }
}
