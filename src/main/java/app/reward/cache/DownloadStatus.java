/*
 * Holds one reward-video unit's settings decoded from the server's JSON, in public int fields set
 * by fromJson or the setters and read through the getters. fromJson fills each field from its
 * snake_case key, with a default when the key is absent, and collects the blocked types list. It
 * also records a non-empty alert_url in the static alertUrl, which all instances share. An
 * instance made with new gets only the field initializers, which differ from fromJson's defaults
 * for many fields: showType, for example, is 0 from new but 1 from fromJson.
 */
package app.reward.cache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward-video unit's settings as the server sends them (cached by RewardManager under
 * "reward_appId_unitId"): rewards, show/close/play options, countdown, ready rates and the time
 * they were fetched.
 */
public class DownloadStatus {

    /** Alert URL of the last settings read; pinged by RewardManager.preloadReward. */
    public static String alertUrl;

    /**
     * fromJson never touches rewards, so it stays empty unless setRewards is called.
     */
    public List<?> rewards = new ArrayList<>();
    public int showType;
    public int closeType;
    public int videoType;
    public int playable;
    public int orientation;
    public int autoPlay;
    public int playCount;
    public int percent;
    public int maxDuration;
    public int skip;
    public int mute;
    public int timeout;
    public int volume;
    public int endCard;
    public int countdown;
    public int loadMode;
    public int retry;
    public int reportEnabled;
    public int cache;
    public int retryCount;
    /**
     * fromJson appends the server's blocked types to this list.
     */
    public List<Integer> blockedTypes = new ArrayList<>();
    public int cdRate;
    /**
     * displayRate and showPolicy start at the same values fromJson uses when their keys are
     * missing. displayRate is read from the ready_rate key.
     */
    public int displayRate = 100;
    public int showPolicy = 2;
    public int state;
    public int status;
    /**
     * timestamp is read with optLong, so a value beyond the int range keeps its full width.
     */
    public long timestamp;

    /** Parses the stored JSON; null for empty or unreadable text. */
    public static DownloadStatus fromJson(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        // Any parse failure, such as text that isn't a JSON object, returns null instead of
        // throwing.
        try {
            JSONObject o = new JSONObject(json);
            DownloadStatus s = new DownloadStatus();
            // optInt falls back to the default when the key is absent or its value isn't numeric.
            // A numeric string such as "2" is converted, and a fraction such as 2.7 is truncated
            // to 2.
            s.showType = o.optInt("show_type", 1);
            s.closeType = o.optInt("close_type", 1);
            s.videoType = o.optInt("video_type", 1);
            s.playable = o.optInt("playable", 1);
            s.orientation = o.optInt("orientation", 1);
            s.autoPlay = o.optInt("auto_play", 1);
            s.playCount = o.optInt("play_count", 3);
            s.percent = o.optInt("percent", 80);
            s.maxDuration = o.optInt("max_duration", 100);
            s.skip = o.optInt("skip", 0);
            s.mute = o.optInt("mute", 1);
            // timeout and countdown default to -1, so an absent key can be told apart from an
            // explicit 0.
            s.timeout = o.optInt("timeout", -1);
            s.volume = o.optInt("volume", 70);
            s.endCard = o.optInt("end_card", 1);
            s.countdown = o.optInt("countdown", -1);
            s.loadMode = o.optInt("load_mode", 0);
            s.retry = o.optInt("retry", 0);
            s.reportEnabled = o.optInt("report", 1);
            s.cache = o.optInt("cache", 1);
            s.retryCount = o.optInt("retry_count", 3);
            s.cdRate = o.optInt("cd_rate", 0);
            s.displayRate = o.optInt("ready_rate", 100);
            s.showPolicy = o.optInt("show_policy", 2);
            s.state = o.optInt("state", 0);
            s.status = o.optInt("status", 0);
            s.timestamp = o.optLong("timestamp", 0);
            // A missing or non-array blocked_types leaves the list empty. Elements that aren't
            // numbers go in as 0, optInt's default.
            JSONArray blocked = o.optJSONArray("blocked_types");
            if (blocked != null) {
                for (int i = 0; i < blocked.length(); i++) {
                    s.blockedTypes.add(blocked.optInt(i));
                }
            }
            // An empty or missing alert_url leaves the static value as it was, so alertUrl keeps
            // the last non-empty url seen by any parse.
            String alert = o.optString("alert_url", "");
            if (alert.length() > 0) {
                alertUrl = alert;
            }
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The setters store the given list itself rather than a copy, so it stays shared with the
     * caller.
     */
    public void setRewards(List<?> rewards) { this.rewards = rewards; }
    public void setShowType(int showType) { this.showType = showType; }
    public void setCloseType(int closeType) { this.closeType = closeType; }
    public void setVideoType(int videoType) { this.videoType = videoType; }
    public void setPlayable(int playable) { this.playable = playable; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public void setAutoPlay(int autoPlay) { this.autoPlay = autoPlay; }
    public void setPlayCount(int playCount) { this.playCount = playCount; }
    public void setPercent(int percent) { this.percent = percent; }
    public void setMaxDuration(int maxDuration) { this.maxDuration = maxDuration; }
    public void setSkip(int skip) { this.skip = skip; }
    public void setMute(int mute) { this.mute = mute; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public void setVolume(int volume) { this.volume = volume; }
    public void setEndCard(int endCard) { this.endCard = endCard; }
    public void setCountdown(int countdown) { this.countdown = countdown; }
    public void setLoadMode(int loadMode) { this.loadMode = loadMode; }
    public void setRetry(int retry) { this.retry = retry; }
    public void setReportEnabled(int reportEnabled) { this.reportEnabled = reportEnabled; }
    public void setCache(int cache) { this.cache = cache; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public void setBlockedTypes(List<Integer> blockedTypes) { this.blockedTypes = blockedTypes; }

    /**
     * cdRate through timestamp have getters but no setters, so only fromJson or direct field
     * access change them.
     */
    public int getCdRate() { return cdRate; }
    public int getDisplayRate() { return displayRate; }
    public int getShowPolicy() { return showPolicy; }
    public int getState() { return state; }
    public int getStatus() { return status; }
    public long getTimestamp() { return timestamp; }
}
