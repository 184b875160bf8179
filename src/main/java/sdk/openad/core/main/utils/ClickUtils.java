package sdk.openad.core.main.utils;

import renbezo.core.sdk.ads.video.AdData;

import org.json.JSONObject;

/** Click rules of an ad. */
public final class ClickUtils {

    private ClickUtils() {
    }

    /** Whether a click on the playing video counts as an ad click ("video_clickable" of the ext info, true by default). */
    public static boolean isVideoClickEnabled(AdData adData) {
        String ext = adData == null ? null : adData.getExtInfo();
        if (ext == null || ext.isEmpty()) return true;
        try {
            return new JSONObject(ext).optBoolean("video_clickable", true);
        } catch (Exception e) {
            return true;
        }
    }
}
