package sdk.ads.lib.core.common.playable.cache;

import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdData;

import android.content.Context;

import org.json.JSONObject;

/** Records the playable cache's events (request, error code, download and unzip times) in the SDK's event sink. */
public final class PlayableReporter {

    private static void record(AdData ad, String label, JSONObject ext) {
        try {
            JSONObject event = new JSONObject();
            event.put("tag", "playable_preload");
            event.put("label", label);
            event.put("ad_id", ad == null ? null : ad.getAdId());
            event.put("timestamp", System.currentTimeMillis());
            event.put("ext", ext);
            AdConfigManager.getFileSink().add(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordRequest(Context context, AdData ad) {
        record(ad, "preload_start", new JSONObject());
    }

    public static void recordError(Context context, AdData ad, int code, String message) {
        try {
            JSONObject ext = new JSONObject();
            ext.put("error_code", code);
            ext.put("error_message", message);
            record(ad, "preload_fail", ext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordDurations(Context context, AdData ad, long downloadMs, long unzipMs) {
        try {
            JSONObject ext = new JSONObject();
            ext.put("download_time", downloadMs);
            ext.put("unzip_time", unzipMs);
            record(ad, "preload_success", ext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
