/*
 * Wraps a video ad's JSON definition and its metadata together with ad info. It records when the
 * instance was created and keeps a list of media file XML nodes that starts empty. Accessors
 * expose these values. Video-type preferences and the completion percent are derived from the ad
 * JSON, with a default list used when no types are given.
 */
package app.impl.core.vast;

import adsdk.internal.core.sdk.ad.AdInfo;
import ads.sdk.impl.core.utils.XmlNode;
import renbezo.mediation.core.runtime.SdkContext;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class VastAd {
    /**
     * Default MIME types returned when the ad JSON yields no preferred video types.
     */
    public static final List<String> VIDEO_MIME_TYPES = Arrays.asList(new String[]{"video/mp4", "video/webm", "video/3gpp", "video/x-matroska"});
    public final AdInfo adInfo;
    public final JSONObject adJson;
    public final long createdAtMillis;
    /**
     * Not final and starts empty; getMediaFiles hands out this same list, so changes made through
     * it alter this object.
     */
    public List<XmlNode> mediaFiles;
    public final JSONObject metaJson;

    public VastAd(JSONObject adObject, JSONObject metaObject, AdInfo info, SdkContext context) {
        this.adJson = adObject;
        this.metaJson = metaObject;
        this.adInfo = info;
        this.mediaFiles = new ArrayList<>();
        // Wall-clock creation time, used as the value of getCreatedAtMillis.
        this.createdAtMillis = System.currentTimeMillis();
    }

    public JSONObject getAdJson() {
        return this.adJson;
    }

    public int getMediaFileCount() {
        return this.mediaFiles.size();
    }

    public List<XmlNode> getMediaFiles() {
        return this.mediaFiles;
    }

    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    public JSONObject getMetaJson() {
        return this.metaJson;
    }

    public int getCompletionPercent() {
        // The percent is computed by a utility from the ad JSON, not stored here.
        return Utils.getVideoCompletionPercent(this.adJson);
    }

    public List<String> getPreferredVideoTypes() {
        // Splits the "vast_preferred_video_types" string into a list; if that gives an empty list,
        // VIDEO_MIME_TYPES is returned instead.
        List<String> result = CollectionUtils.explode(JsonUtils.getString(this.adJson, "vast_preferred_video_types", null));
        if (!result.isEmpty()) {
            return result;
        }
        return VIDEO_MIME_TYPES;
    }

    public long getCreatedAtMillis() {
        return this.createdAtMillis;
    }
}
