package app.news.loader;

import android.content.Context;

import renbezo.core.sdk.ads.video.AdData;
import renbezo.core.sdk.ads.video.AdConfigManager;
import app.sdk.core.open.util.AdIdUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns ad events into records for the SDK's event sink, which uploads them later.
 */
public final class AdEventTracker {

    /**
     * Records one event: its tag, its label, the time and any extras. Nothing is recorded
     * without an ad or a tag.
     */
    public static void trackEvent(Context context, AdData adData, String tag, String label, Map<String, Object> extras) {
        if (adData == null) {
            return;
        }
        record(context, tag, label, extras);
    }

    /** A play event of a reward video: the time watched (ms) and the share watched (%) go with it. */
    public static void trackEvent(Context context, AdData adData, String tag, String label, long playDuration,
                                  int playPercent, Map<String, Object> extras) {
        if (adData == null) {
            return;
        }
        Map<String, Object> all = new java.util.HashMap<>();
        if (extras != null) {
            all.putAll(extras);
        }
        all.put("duration", playDuration);
        all.put("percent", playPercent);
        record(context, tag, label, all);
    }

    public static void trackShow(Context context, AdData adData, String tag, Map<String, Object> extras) {
        trackEvent(context, adData, tag, "show", extras);
    }

    public static void trackClose(Context context, AdData adData, String tag) {
        trackEvent(context, adData, tag, "dislike", null);
    }

    /** The ad is being rendered; reported under its slot type's tag. */
    public static void trackRender(AdData adData) {
        if (adData != null) {
            trackEvent(AdConfigManager.getContext(), adData, AdIdUtil.toTypeName(adData.getSlotType()), "render", null);
        }
    }

    /** How long loading the ad took, in milliseconds. */
    public static void trackLoadDuration(AdData adData, String tag, long durationMillis) {
        Map<String, Object> extras = new java.util.HashMap<>();
        extras.put("duration", durationMillis);
        trackEvent(AdConfigManager.getContext(), adData, tag, "load_ad_duration", extras);
    }

    /** Same as trackLoadDuration. */
    public static void trackLoad(AdData adData, String tag, long durationMillis) {
        trackLoadDuration(adData, tag, durationMillis);
    }

    private static void record(Context context, String tag, String label, Map<String, Object> extras) {
        if (tag == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("tag", tag);
            event.put("label", label);
            event.put("timestamp", System.currentTimeMillis());
            if (context != null) {
                event.put("package", context.getPackageName());
            }
            if (extras != null && !extras.isEmpty()) {
                JSONObject ext = new JSONObject();
                for (Map.Entry<String, Object> e : extras.entrySet()) {
                    ext.put(e.getKey(), e.getValue());
                }
                event.put("ext", ext);
            }
            AdConfigManager.getFileSink().add(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
