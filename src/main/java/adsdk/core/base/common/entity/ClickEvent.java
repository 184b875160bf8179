package adsdk.core.base.common.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** One click report of the ad SDK: how an ad's click was resolved and opened. */
public final class ClickEvent {
    public int networkType;
    public String networkName;
    public String campaignId;
    public int clickType;
    public String costTime;
    public String adId;
    public int delay;
    public String packageName;
    public String startTime;
    public int openType;
    public int jumpType;
    public String unitId;
    public int level;
    public String keywords;
    public String fallbackUrl;
    public String pattern;

    public void setNetworkType(int networkType) { this.networkType = networkType; }
    public void setNetworkName(String networkName) { this.networkName = networkName; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public void setClickType(int clickType) { this.clickType = clickType; }
    public void setCostTime(String costTime) { this.costTime = costTime; }
    public void setAdId(String adId) { this.adId = adId; }
    public void setDelay(int delay) { this.delay = delay; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setOpenType(int openType) { this.openType = openType; }
    public void setJumpType(int jumpType) { this.jumpType = jumpType; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public void setLevel(int level) { this.level = level; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
    public void setFallbackUrl(String fallbackUrl) { this.fallbackUrl = fallbackUrl; }
    public void setPattern(String pattern) { this.pattern = pattern; }

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("network_type", networkType);
        o.put("network_str", networkName);
        o.put("cid", campaignId);
        o.put("click_type", clickType);
        o.put("click_duration", costTime);
        o.put("id", adId);
        o.put("delay", delay);
        o.put("land_url", packageName);
        o.put("click_time", startTime);
        o.put("open_type", openType);
        o.put("link_type", jumpType);
        o.put("unit_id", unitId);
        o.put("level", level);
        o.put("keywords", keywords);
        o.put("fallback_url", fallbackUrl);
        o.put("pattern", pattern);
        return o;
    }

    /** The events as a JSON array text, or "" when one can't be written. */
    public static String toJson(List<ClickEvent> events) {
        JSONArray array = new JSONArray();
        try {
            for (ClickEvent event : events) {
                array.put(event.toJson());
            }
        } catch (Exception e) {
            return "";
        }
        return array.toString();
    }
}
