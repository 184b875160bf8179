package app.reward.cache;

import sdk.ads.core.reward.model.VirtualItem;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The reward-video setting of the app (RewardManager keeps it): how long loaded campaigns stay
 * usable, refresh and report intervals (seconds), the download timeout and the rewards per unit.
 */
public class UnitConfig {
    public Map<String, Integer> countLimits = new HashMap<>();
    public Map<String, VirtualItem> rewardMap = new HashMap<>();
    public long cacheTtl;
    public long retryInterval;
    public long refreshInterval;
    public long reportInterval;
    public long maxCount;
    public long ttl = 3600L;
    public long duration;
    public long timestamp;
    public long timeout = 3600L;

    /** Null for an empty or malformed text. */
    public static UnitConfig parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            UnitConfig c = new UnitConfig();
            c.cacheTtl = o.optLong("cache_ttl", 43200L);
            c.retryInterval = o.optLong("retry_interval", 5400L);
            c.refreshInterval = o.optLong("refresh_interval", 3600L);
            c.reportInterval = o.optLong("report_interval", 3600L);
            c.maxCount = o.optLong("max_count", 5L);
            c.ttl = o.optLong("ttl", 3600L);
            c.duration = o.optLong("duration", 86400000L);
            c.timestamp = o.optLong("timestamp");
            c.timeout = o.optLong("timeout", 3600L);
            JSONObject rewards = o.optJSONObject("rewards");
            if (rewards != null) {
                Iterator<String> keys = rewards.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject r = rewards.getJSONObject(key);
                    c.rewardMap.put(key, new VirtualItem(r.optString("name"), r.optInt("amount")));
                }
            }
            return c;
        } catch (Exception e) {
            return null;
        }
    }

    public void setCountLimits(Map<String, Integer> countLimits) { this.countLimits = countLimits; }
    public void setRewardMap(Map<String, VirtualItem> rewardMap) { this.rewardMap = rewardMap; }
    public void setCacheTtl(long cacheTtl) { this.cacheTtl = cacheTtl; }
    public void setRetryInterval(long retryInterval) { this.retryInterval = retryInterval; }
    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }
    public void setReportInterval(long reportInterval) { this.reportInterval = reportInterval; }
    public void setMaxCount(long maxCount) { this.maxCount = maxCount; }

    public long getTtl() { return ttl; }
    public long getDuration() { return duration; }
    public long getTimestamp() { return timestamp; }
    public long getTimeout() { return timeout; }
    /** How long a loaded campaign stays usable, in milliseconds. */
    public long getCacheTime() { return cacheTtl * 1000L; }
    /** Same as getCacheTime. */
    public long getLastTime() { return getCacheTime(); }
}
