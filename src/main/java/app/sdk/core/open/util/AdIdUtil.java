package app.sdk.core.open.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.net.hosts.VideoCacheTask;
import app.news.loader.AdEventTracker;
import app.sdk.ads.core.model.video.controller.VideoController;
import app.sdk.ads.core.model.video.state.PlayerState;
import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small helpers of the ad SDK code around ad ids and the app's state.
 */
public final class AdIdUtil {

    /** The app id the SDK's settings hold ("" when none was given). */
    public static String getAdId() {
        Context context = AdConfigManager.getContext();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE).getString("app_id", "");
    }

    /**
     * The tag of an ad type, as events and click handlers are reported under: 1 banner,
     * 2 interaction, 3 splash, 5 feed, 7 rewarded video, 8 full screen video, 9 draw; "" for others.
     */
    public static String toTypeName(int adType) {
        switch (adType) {
            case 1:
                return "banner_ad";
            case 2:
                return "interaction";
            case 3:
                return "splash_ad";
            case 5:
                return "embeded_ad";
            case 7:
                return "rewarded_video";
            case 8:
                return "fullscreen_interstitial_ad";
            case 9:
                return "draw_ad";
            default:
                return "";
        }
    }

    /** Same as toTypeName. */
    public static String getAdTypeId(int adType) {
        return toTypeName(adType);
    }

    /** The code of an ad type: itself for one of the known types (see toTypeName), else 0. */
    public static int toTypeCode(int adType) {
        return toTypeName(adType).isEmpty() ? 0 : adType;
    }

    /** The ad type of a slot type: the slot types are the ad type codes. */
    public static int toAdType(int slotType) {
        return slotType;
    }

    /** The ad type code of a tag (see toTypeName); 0 for an unknown tag. */
    public static int getAdId(String typeName) {
        for (int type = 1; type <= 9; type++) {
            if (!TextUtils.isEmpty(typeName) && typeName.equals(toTypeName(type))) {
                return type;
            }
        }
        return 0;
    }

    /** Reports that the ad was shown with its id, and the size of the view it was shown in. */
    public static void reportAdId(AdData adData, View view) {
        if (adData == null) {
            return;
        }
        Map<String, Object> extras = new HashMap<>();
        extras.put("ad_id", adData.getAdId());
        if (view != null) {
            extras.put("width", view.getWidth());
            extras.put("height", view.getHeight());
        }
        AdEventTracker.trackEvent(view == null ? AdConfigManager.getContext() : view.getContext(), adData,
                toTypeName(adData.getSlotType()), "show_ad_id", extras);
    }

    /** True while a process of the given package is in the foreground. */
    public static boolean isAppForeground(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.pkgList != null) {
                for (String pkg : info.pkgList) {
                    if (packageName.equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** How a video plays, for the reports: 1 from the cache, 2 streamed, 0 with no player. */
    public static int getPlayType(VideoController controller, boolean cached) {
        if (controller == null) {
            return 0;
        }
        return cached ? 1 : 2;
    }

    /** The ad's video, where it started and the player's state, for a play event. */
    public static Map<String, Object> buildPlayTrackData(AdData adData, VideoCacheTask video, PlayerState state) {
        Map<String, Object> data = new HashMap<>();
        if (adData != null) {
            data.put("ad_id", adData.getAdId());
        }
        if (video != null) {
            data.put("video_url", video.getVideoUrl());
            data.put("start_position", video.getStartPosition());
        }
        data.put("player_state", state == null ? -1 : state.state);
        return data;
    }
}
