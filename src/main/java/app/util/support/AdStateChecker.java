package app.util.support;

import renbezo.core.sdk.ads.video.AdConfigManager;

/**
 * Describes the ad settings in force, as the SDK reports them.
 */
public final class AdStateChecker {

    /** "" for no settings. */
    public static String describe(AdConfigManager.Settings settings) {
        if (settings == null) {
            return "";
        }
        return "max_tpl_cnt=" + settings.maxTemplateCount
                + ";video_preload=" + settings.videoPreloadEnabled
                + ";video_preload_blocked=" + settings.videoPreloadBlockedIds;
    }
}
