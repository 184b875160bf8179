package renbezo.core.sdk.ads.video;

import adsdk.internal.impl.ads.core.AdModel;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
}
