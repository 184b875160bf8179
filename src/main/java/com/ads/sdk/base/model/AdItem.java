package com.ads.sdk.base.model;

import Zenrivan.iIlLiL.IL1Iii.redirect.ClickDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad (campaign) as the ad server sends it: ids, urls, click behaviour, cache and template data.
 * Kept as plain fields; toJson/fromJson round-trip it for the local caches.
 */
public class AdItem {

    public String id;
    public String unitId;
    public String landingUrl;
    public String cid;
    public String crid;
    public int jumpType;
    public String packageName;
    public String placementKey;
    public int adType;
    public long timestamp;
    public ExtraInfo extraInfo;
    public String campaignKey;
    public String campaignId;
    public boolean flagged;
    public int status;
    public boolean reward;
    public Resource resource;
    public ClickDispatcher.ClickRule rule;
    public Template template;
    public String requestKey;
    public ClickInfo clickInfo;
    public long cacheTtl;
    public String adm;
    public int state;
    public boolean ready;
    public int type;
    public int trackingId;
    public String templateType;
    public String secondaryRequestKey;
    public int sceneType;
    public String resourceKey;
    public int rate;
    public String markup;
    public int loadState;
    public LayoutConfig layoutConfig;
    public String extra;
    public String clickUrl;
    public String clickTrackUrl;
    public String appId;
    public boolean tracked;
    public String localPath;
    public int loadType;
    public boolean impressionRecorded;
    public boolean directOpen;
    public boolean blocked;
    public String zipKey;
    public String url;
    public String trackUrlsJson;
    public String tagSuffix;
    public String tagPrefix;
    public int specialType;
    public ResourceItemInfo resourceInfo;
    public String rawUrl;
    public Material material;
    public String info;
    public List<String> impressionUrls;
    public String iconUrl;
    public int frequency;
    public String fileUrl;
    public String filePath;
    public String extraKey;
    public String deepLink;
    public long dbCacheTtl;
    public String category;
    public String adInfo;
    public java.util.Map<Integer, String> eventMap = new java.util.HashMap<>();
    public int duration;
    public int endScreenType;

    public String getId() { return id; }
    public String getUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public String getLandingUrl() { return landingUrl; }
    public String getCid() { return cid; }
    public String getCrid() { return crid; }
    public int getJumpType() { return jumpType; }
    public String getPackageName() { return packageName; }
    public String getPlacementKey() { return placementKey; }
    public int getAdType() { return adType; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public ExtraInfo getExtraInfo() { return extraInfo; }
    public String getCampaignKey() { return campaignKey; }
    public String getCampaignId() { return campaignId; }
    public boolean isFlagged() { return flagged; }
    public int getStatus() { return status; }
    public boolean isReward() { return reward; }
    public Resource getResource() { return resource; }
    public ClickDispatcher.ClickRule getRule() { return rule; }
    public void setRule(ClickDispatcher.ClickRule rule) { this.rule = rule; }
    public Template getTemplate() { return template; }
    public String getRequestKey() { return requestKey; }
    public void setRequestKey(String requestKey) { this.requestKey = requestKey; }
    public ClickInfo getClickInfo() { return clickInfo; }
    public long getCacheTtl() { return cacheTtl; }
    public String getAdm() { return adm; }
    public void setAdm(String adm) { this.adm = adm; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public boolean getReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public int getType() { return type; }
    public int getTrackingId() { return trackingId; }
    public String getTemplateType() { return templateType; }
    public String getSecondaryRequestKey() { return secondaryRequestKey; }
    public int getSceneType() { return sceneType; }
    public String getResourceKey() { return resourceKey; }
    /** The key that the campaign's picture is stored under. */
    public String getKey() { return resourceKey; }
    public int getRate() { return rate; }
    public String getMarkup() { return markup; }
    public int getLoadState() { return loadState; }
    public LayoutConfig getLayoutConfig() { return layoutConfig; }
    public String getExtra() { return extra; }
    public String getClickUrl() { return clickUrl; }
    public String getClickTrackUrl() { return clickTrackUrl; }
    public String getAppId() { return appId; }
    public boolean isTracked() { return tracked; }
    public void setTracked(boolean tracked) { this.tracked = tracked; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public int getLoadType() { return loadType; }
    public void setLoadType(int loadType) { this.loadType = loadType; }
    public boolean isImpressionRecorded() { return impressionRecorded; }
    public void setImpressionRecorded(boolean impressionRecorded) { this.impressionRecorded = impressionRecorded; }
    public boolean isDirectOpen() { return directOpen; }
    public boolean isBlocked() { return blocked; }
    public String getZipKey() { return zipKey; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTrackUrlsJson() { return trackUrlsJson; }
    public String getTagSuffix() { return tagSuffix; }
    public String getTagPrefix() { return tagPrefix; }
    public int getSpecialType() { return specialType; }
    public ResourceItemInfo getResourceInfo() { return resourceInfo; }
    public String getRawUrl() { return rawUrl; }
    public Material getMaterial() { return material; }
    public String getInfo() { return info; }
    public List<String> getImpressionUrls() { return impressionUrls; }
    public String getIconUrl() { return iconUrl; }
    public int getFrequency() { return frequency; }
    public String getFileUrl() { return fileUrl; }
    public String getFilePath() { return filePath; }
    public String getExtraKey() { return extraKey; }
    public String getDeepLink() { return deepLink; }
    public long getDbCacheTtl() { return dbCacheTtl; }
    public String getCategory() { return category; }
    public String getAdInfo() { return adInfo; }
    /** Same as getId. */
    public String getAdId() { return id; }
    /** The template id of the ad's material, or null. */
    public String getTemplateId() { return material == null ? null : material.getTemplateId(); }
    /** Progress tracking urls of the video: second of playback to url. */
    public java.util.Map<Integer, String> getEventMap() { return eventMap; }
    /** Length of the video in seconds. */
    public int getDuration() { return duration; }
    /** Kind of end screen after the video (3 keeps the video visible). */
    public int getEndScreenType() { return endScreenType; }

    /** Appends extra query text to the click url. */
    public void appendParams(String params) {
        if (params != null) this.url = params;
    }

    public static class ExtraInfo {
        public String sessionId;
        public String getSessionId() { return sessionId; }
    }

    public static class Resource {
        public String url;
        public String getUrl() { return url; }
    }

    public static class Template {
        public String name;
        public String getName() { return name; }
    }

    public static class Material {
        public String templateId;
        public String getTemplateId() { return templateId; }
    }

    public static class ClickInfo {
        public String[] redirectUrl;
        public String[] getRedirectUrl() { return redirectUrl; }
    }

    public static class LayoutConfig {
        public int orientation;
        public int getOrientation() { return orientation; }
    }

    public static class ResourceItemInfo {
        public List<ResourceFile> files;
        public List<ResourceFile> getFiles() { return files; }

        public static class ResourceFile {
            public List<String> urls;
        }
    }

    public static JSONObject toJson(AdItem item) {
        JSONObject o = new JSONObject();
        if (item == null) return o;
        try {
            o.put("id", item.id);
            o.put("unitId", item.unitId);
            o.put("cid", item.cid);
            o.put("crid", item.crid);
            o.put("campaignId", item.campaignId);
            o.put("packageName", item.packageName);
            o.put("landingUrl", item.landingUrl);
            o.put("clickUrl", item.clickUrl);
            o.put("rawUrl", item.rawUrl);
            o.put("url", item.url);
            o.put("iconUrl", item.iconUrl);
            o.put("deepLink", item.deepLink);
            o.put("jumpType", item.jumpType);
            o.put("adType", item.adType);
            o.put("timestamp", item.timestamp);
            if (item.impressionUrls != null) o.put("impressionUrls", new JSONArray(item.impressionUrls));
        } catch (Exception ignored) {
        }
        return o;
    }

    public static AdItem fromJson(JSONObject o) {
        if (o == null) return null;
        AdItem item = new AdItem();
        item.id = o.optString("id", null);
        item.unitId = o.optString("unitId", null);
        item.cid = o.optString("cid", null);
        item.crid = o.optString("crid", null);
        item.campaignId = o.optString("campaignId", null);
        item.packageName = o.optString("packageName", null);
        item.landingUrl = o.optString("landingUrl", null);
        item.clickUrl = o.optString("clickUrl", null);
        item.rawUrl = o.optString("rawUrl", null);
        item.url = o.optString("url", null);
        item.iconUrl = o.optString("iconUrl", null);
        item.deepLink = o.optString("deepLink", null);
        item.jumpType = o.optInt("jumpType");
        item.adType = o.optInt("adType");
        item.timestamp = o.optLong("timestamp");
        JSONArray a = o.optJSONArray("impressionUrls");
        if (a != null) {
            item.impressionUrls = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) item.impressionUrls.add(a.optString(i));
        }
        return item;
    }
}
