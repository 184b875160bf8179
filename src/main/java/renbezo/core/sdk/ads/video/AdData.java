package renbezo.core.sdk.ads.video;

import java.util.HashMap;
import java.util.Map;

/**
 * One loaded ad of the feed/banner/interaction formats: its id, type, interaction and play
 * options, the media extras handed to the app, and the video progress.
 */
public class AdData {

    public String adId;
    public int adType;
    public int interactionType = -1;
    public int playType;
    public boolean soundOn = true;
    public boolean reportAdId;
    public float progress;
    public long expireTime;
    public Map<String, Object> extraInfo = new HashMap<>();

    /** True while the ad has an id and has not expired (expireTime 0 = never). */
    public boolean isValid() {
        return adId != null && (expireTime == 0 || System.currentTimeMillis() < expireTime);
    }

    public String getAdId() { return adId; }
    public int getAdType() { return adType; }
    public int getInteractionType() { return interactionType; }
    public int getPlayType() { return playType; }
    public boolean isSoundOn() { return soundOn; }
    public boolean shouldReportAdId() { return reportAdId; }
    public float getProgress() { return progress; }
    public Map<String, Object> getExtraInfo() { return extraInfo; }
}
