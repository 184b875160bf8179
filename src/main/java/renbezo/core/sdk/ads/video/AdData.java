package renbezo.core.sdk.ads.video;

import adsdk.internal.impl.ads.core.AdModel;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One loaded ad of the feed/banner/interaction formats: its id, type, interaction and play
 * options, the media extras handed to the app, and the video progress.
 */
public class AdData {

    /** The ad's material: its id (for a playable ad, where its game is fetched from). */
    public static class Model {
        public String id;

        public String getId() { return id; }
    }

    /** The ad's video: length (seconds), url and the name of its cached file, its size and hash. */
    public static class Video {
        public double duration;
        public String videoUrl;
        public String cacheFileName;
        public long size;
        public String fileHash;
        public long preloadSize;

        public double getDuration() { return duration; }
        public String getVideoUrl() { return videoUrl; }
        public String getCacheFileName() { return cacheFileName; }
        public long getVideoSize() { return size; }
        public String getFileHash() { return fileHash; }
        /** Same as getVideoSize. */
        public long getFileSize() { return size; }
        /** How many bytes to fetch ahead of playback; 0 for the whole video. */
        public long getPreloadSize() { return preloadSize; }
        /** Same as getCacheFileName. */
        public String getCacheKey() { return cacheFileName; }
    }

    /** One picture of the ad. */
    public static class AdMaterial {
        public String url;
        public int width;
        public int height;

        public String getUrl() { return url; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        /** Same as getUrl. */
        public String getImageUrl() { return url; }
        /** The longer side: the square the picture is loaded into. */
        public int getSize() { return Math.max(width, height); }
    }


    public String adId;
    public int adType;
    /** The kind of slot the ad was loaded for (see AdIdUtil.toTypeName), and how it is rendered (4: into an interaction view). */
    public int slotType;
    public int renderType;
    public int interactionType = -1;
    public int playType;
    public boolean soundOn = true;
    public boolean reportAdId;
    public float progress;
    public long expireTime;
    public Map<String, Object> extraInfo = new HashMap<>();
    public Model adModel;
    public Video video;
    public String extInfo;
    public String clickUrl;
    public List<AdMaterial> images = new ArrayList<>();
    /** The template the ad is rendered with, if any. */
    public AdModel.TemplateEntry templateInfo;
    /** The reasons a user may give for not wanting this ad. */
    public List<FilterWord> filterWords = new ArrayList<>();

    /** True while the ad has an id and has not expired (expireTime 0 = never). */
    public boolean isValid() {
        return adId != null && (expireTime == 0 || System.currentTimeMillis() < expireTime);
    }

    public String getAdId() { return adId; }
    public int getAdType() { return adType; }
    public int getSlotType() { return slotType; }
    public int getRenderType() { return renderType; }
    public int getInteractionType() { return interactionType; }
    public int getPlayType() { return playType; }
    public boolean isSoundOn() { return soundOn; }
    public boolean shouldReportAdId() { return reportAdId; }
    public float getProgress() { return progress; }
    public Map<String, Object> getExtraInfo() { return extraInfo; }
    public Model getAdModel() { return adModel; }
    public Video getVideo() { return video; }
    /** Same as getVideo. */
    public Video getVideoInfo() { return video; }
    /** The ext info: a JSON text of extra values (sdk id, click rules). */
    public String getExtInfo() { return extInfo; }
    public String getClickUrl() { return clickUrl; }
    public AdModel.TemplateEntry getTemplateInfo() { return templateInfo; }
    public List<AdMaterial> getImageList() { return images; }
    /** Same as getImageList. */
    public List<AdMaterial> getMaterials() { return images; }

    /** True for an ad shown as pictures: it has some and no video. */
    public boolean isImageAd() {
        return video == null && !images.isEmpty();
    }

    /** True for an ad that has a video. */
    public static boolean isVideoAd(AdData adData) {
        return adData != null && adData.video != null;
    }

    /** True when the ad has something to show: a picture or a video url. */
    public boolean hasValidMaterial() {
        if (video != null && video.videoUrl != null && !video.videoUrl.isEmpty()) return true;
        for (AdMaterial image : images) {
            if (image.url != null && !image.url.isEmpty()) return true;
        }
        return false;
    }

    /** An ad as the ad server sends it. */
    public static AdData fromJson(JSONObject json) {
        AdData ad = new AdData();
        ad.adId = json.optString("id", null);
        ad.adType = json.optInt("ad_type");
        ad.slotType = json.optInt("slot_type");
        ad.renderType = json.optInt("render_type");
        ad.interactionType = json.optInt("interaction_type", -1);
        ad.expireTime = json.optLong("expire_time");
        ad.extInfo = json.optString("ext", null);
        ad.clickUrl = json.optString("click_url", null);
        JSONObject t = json.optJSONObject("template");
        if (t != null) {
            ad.templateInfo = new AdModel.TemplateEntry();
            ad.templateInfo.setTemplateId(t.optString("id", null));
            ad.templateInfo.setUrl(t.optString("url", null));
            ad.templateInfo.setMd5(t.optString("md5", null));
            ad.templateInfo.setData(t.optString("data", null));
            ad.templateInfo.setVersion(t.optString("version", null));
        }
        JSONObject v = json.optJSONObject("video");
        if (v != null) {
            ad.video = new Video();
            ad.video.videoUrl = v.optString("url", null);
            ad.video.duration = v.optDouble("duration", 0);
            ad.video.size = v.optLong("size");
            ad.video.fileHash = v.optString("file_hash", null);
            ad.video.cacheFileName = v.optString("cache_key", null);
            ad.video.preloadSize = v.optLong("preload_size");
        }
        JSONArray images = json.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject o = images.optJSONObject(i);
            if (o == null) continue;
            AdMaterial image = new AdMaterial();
            image.url = o.optString("url", null);
            image.width = o.optInt("width");
            image.height = o.optInt("height");
            ad.images.add(image);
        }
        return ad;
    }
}
