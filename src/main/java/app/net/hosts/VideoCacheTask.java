package app.net.hosts;

import java.util.Map;

/** What to play: the video's url and cached file, the ad, the view size, where to start and whether to start at once. */
public class VideoCacheTask {
    public String videoUrl;
    public String adId;
    public int width;
    public int height;
    public Map<String, Object> extraInfo;
    public long startPosition;
    public boolean autoPlay;
    public String cacheDir;
    public String fileName;

    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public void setAdId(String adId) { this.adId = adId; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setExtraInfo(Map<String, Object> extraInfo) { this.extraInfo = extraInfo; }
    public void setStartPosition(long startPosition) { this.startPosition = startPosition; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setCacheDir(String cacheDir) { this.cacheDir = cacheDir; }
    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getVideoUrl() { return videoUrl; }
    public String getAdId() { return adId; }
    public long getStartPosition() { return startPosition; }
    public boolean isAutoPlay() { return autoPlay; }
    public String getCacheDir() { return cacheDir; }
    public String getFileName() { return fileName; }
}
