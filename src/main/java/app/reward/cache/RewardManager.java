/*
 * Keeps per-unit reward status and the app-wide unit setting in memory and in shared preferences,
 * and sends the related network requests. A lookup checks the static in-memory map first, then
 * parses the stored JSON and caches it only if it has not expired. Expiry depends on the unit
 * setting, so reading a reward can also trigger a setting request through getSetting. Saving or
 * preloading a status may download its alert URL, and the download result is reported as status 1
 * for success or 2 for failure.
 */
package app.reward.cache;

import app.sdk.SdkInfo;
import app.prefs.SharedPrefsStore;
import sdk.ads.core.foundation.tools.alert.ReportSender;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;
import sdk.ads.core.reward.model.RewardItem;
import sdk.ads.core.reward.model.VirtualItem;
import sdk.ads.core.reward.report.ReportCallback;
import sdk.ads.core.reward.report.ReportRequest;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
* Manages caching and reporting for reward configuration and status 
*/
public final class RewardManager {
    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls create only
     * one instance.
     */
    public static RewardManager instance;
    /**
     * Keyed "reward_<appId>_<unitId>", for example appId "a1" and unitId "u7" give "reward_a1_u7";
     * the same key is used in shared preferences.
     */
    public static Map<String, DownloadStatus> cache = new HashMap<>();
    public static UnitConfig cachedSetting = null;
    /**
     * Guards the static cache in loadReward, getCachedReward and saveReward; it is an instance
     * field, so only calls through the same instance are serialized.
     */
    public Object lock = new Object();

    public static synchronized RewardManager getInstance() {
        if (instance == null) {
            instance = new RewardManager();
        }
        return instance;
    }

    /**
     * Accepts only JSON whose "unitSetting" array has a non-empty unitId in its first element; an
     * empty array leaves oneObj null, and the resulting exception is caught and yields false.
     */
    public static boolean isValidSetting(String jsonStr) {
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray unitArray = jsonObj.optJSONArray("unitSetting");
                if (unitArray != null) {
                    JSONObject oneObj = unitArray.optJSONObject(0);
                    String unitId = oneObj.optString("unitId");
                    if (unitArray != null && unitArray.length() > 0 && !TextUtils.isEmpty(unitId)) {
                        return true;
                    }
                }
            }

            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fallback status for a unit with no stored entry: one RewardItem(1, 15, null), three plays at
     * 80 percent, and blocked types 4 and 6.
     */
    public static DownloadStatus buildDefaultReward(boolean autoLoad) {
        DownloadStatus status = new DownloadStatus();
        try {
            List<RewardItem> rewardList = new ArrayList<>();
            RewardItem rewardItem = new RewardItem(1, 15, null);
            rewardList.add(rewardItem);
            status.setRewards(rewardList);
            status.setShowType(1);
            status.setCloseType(1);
            status.setVideoType(1);
            status.setPlayable(1);
            status.setOrientation(1);
            status.setAutoPlay(1);
            status.setPlayCount(3);
            status.setPercent(80);
            status.setMaxDuration(100);
            status.setSkip(0);
            status.setMute(1);
            status.setTimeout(-1);
            status.setVolume(70);
            status.setEndCard(1);

            // With autoLoad true the countdown is 5, otherwise -1.
            if (autoLoad) {
                status.setCountdown(5);
            }
            else {
                status.setCountdown(-1);
            }

            status.setLoadMode(0);
            status.setRetry(0);
            status.setReportEnabled(1);
            status.setCache(1);
            status.setRetryCount(3);
            ArrayList<Integer> blockedTypes = new ArrayList<>();
            blockedTypes.add(4);
            blockedTypes.add(6);
            status.setBlockedTypes(blockedTypes);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Unlike getCachedReward, this never returns null to a caller: a missing entry gets built
     * defaults, which are not put in the cache.
     */
    public final DownloadStatus loadReward(String appId, String unitId, boolean autoLoad) {
        synchronized (lock) {
            String key = "reward_" + appId + "_" + unitId;
            if (cache.containsKey(key)) {
                return cache.get(key);
            }
            else {
                String value = SharedPrefsStore.getInstance().getString(key);
                DownloadStatus status = DownloadStatus.fromJson(value);
                // isExpired also returns true for a null status, so an unparsable or absent value
                // reaches this branch.
                if (isExpired(status)) {
                    // expired entries are returned uncached; a missing one falls back to defaults
                    if (status == null) {
                        status = buildDefaultReward(autoLoad);
                        return status;
                    }
                    else {
                        return status;
                    }
                }
                else {
                    cache.put(key, status);
                    return status;
                }
            }
        }
    }

    /**
     * Same lookup as loadReward, but returns null for a missing or expired entry instead of a
     * default.
     */
    public final DownloadStatus getCachedReward(String appId, String unitId) {
        synchronized (lock) {
            String key = "reward_" + appId + "_" + unitId;
            if (cache.containsKey(key)) {
                return cache.get(key);
            }
            else {
                String value = SharedPrefsStore.getInstance().getString(key);
                DownloadStatus status = DownloadStatus.fromJson(value);
                if (isExpired(status)) {
                    return null;
                }
                else {
                    cache.put(key, status);
                    return status;
                }
            }
        }
    }

    /**
     * Loads with autoLoad false, so a unit without stored data gets the -1 countdown default. The
     * download is requested only when DownloadEvents has no cached file for the URL.
     */
    public final void preloadReward(String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            RewardManager.getInstance().loadReward(SdkInfo.getInstance().getAppId(), unitId, false);
            // The alert URL is a static field of DownloadStatus, shared by all units rather than
            // read from the loaded status.
            String alertUrl = DownloadStatus.alertUrl;
            if (!TextUtils.isEmpty(alertUrl)) {
                String file = DownloadEvents.getInstance().getCachedFile(alertUrl);
                if (TextUtils.isEmpty(file)) {
                    pingAlertUrl(alertUrl, unitId);
                }
            }
        }
    }

    /**
     * Counts as expired when the setting or the status is missing, or at the exact boundary. For
     * example, timestamp 1000 with ttl 500 is expired at now 1500.
     */
    public final boolean isExpired(DownloadStatus status) {
        // getSetting may send a setting request as a side effect.
        UnitConfig setting = getSetting();
        if (setting != null && status != null) {
            long ttl = setting.getTtl();
            long now = System.currentTimeMillis();
            return status.getTimestamp() + ttl <= now;
        }
        else {
            return true;
        }
    }

    /**
     * Built fresh on each call; getSetting returns it while no valid stored setting exists.
     */
    public final UnitConfig createDefaultSetting() {
        UnitConfig setting = new UnitConfig();
        Map<String, Integer> countLimit = new HashMap<>(5);
        countLimit.put("1", 1000);
        countLimit.put("9", 1000);
        countLimit.put("8", 1000);
        Map<String, VirtualItem> reward = new HashMap<>(3);
        VirtualItem virtualItem = new VirtualItem("Virtual Item", 1);
        reward.put("1", virtualItem);
        setting.setCountLimits(countLimit);
        setting.setRewardMap(reward);
        setting.setCacheTtl(43200L);
        setting.setRetryInterval(5400L);
        setting.setRefreshInterval(3600L);
        setting.setReportInterval(3600L);
        setting.setMaxCount(5L);
        return setting;
    }

    /**
     * The stored setting is keyed "reward_<appId>", without a unit part. It is fresh while
     * timestamp plus duration is strictly greater than the current time.
     */
    public final UnitConfig getSetting() {
        UnitConfig setting;
        if (cachedSetting == null) {
            String key = "reward_" + SdkInfo.getInstance().getAppId();
            String value = SharedPrefsStore.getInstance().getString(key);
            // While nothing valid is stored, every call sends another setting request.
            if (!TextUtils.isEmpty(value)) {
                setting = UnitConfig.parse(value);
                boolean needRefresh = true;
                if (setting != null) {
                    long ttl = setting.getDuration();
                    long now = System.currentTimeMillis();
                    if (setting.getTimestamp() + ttl > now) {
                        needRefresh = false;
                    }
                }

                if (!needRefresh) {
                    return setting;
                }
                else {
                    // stored setting is stale: request a new one and use defaults meanwhile
                    requestSetting(SdkInfo.getInstance().getAppId(), SdkInfo.getInstance().getAppKey());
                    return createDefaultSetting();
                }
            }
            else {
                requestSetting(SdkInfo.getInstance().getAppId(), SdkInfo.getInstance().getAppKey());
                return createDefaultSetting();
            }
        }
        else {
            // No method in RewardManager assigns cachedSetting, so this branch depends on code
            // elsewhere setting the static field.
            setting = cachedSetting;
            return setting;
        }
    }

    /**
     * Delegates to a new ReportRequest each time and attaches the current user id from SdkInfo.
     */
    public final void reportReward(String adUnitID, String callbackId, String mallId, ReportCallback callback) {
        ReportRequest request = new ReportRequest();
        request.sendReward(SdkInfo.getInstance().getUserId(), adUnitID, callbackId, mallId, callback);
    }

    /**
     * Reports type 2 with a message for an empty URL without downloading. Otherwise the outcome of
     * the asynchronous download is reported later from the callback.
     */
    public final void pingAlertUrl(final String alertUrl, final String unitId) {
        if (TextUtils.isEmpty(alertUrl)) {
            ReportSender.send(SdkInfo.getInstance().getUserId(), alertUrl, unitId, 2, "alert url is exception ,url:" + alertUrl);
        }
        else {
            DownloadEvents.getInstance().download(alertUrl, new DownloadEvents.DownloadResultCallback() {
                @Override
                public void onSuccess(String path) {
                    ReportSender.send(SdkInfo.getInstance().getUserId(), alertUrl, unitId, 1, "");
                }

                @Override
                public void onFailure(String url, String msg) {
                    ReportSender.send(SdkInfo.getInstance().getUserId(), alertUrl, unitId, 2, msg);
                }
            });
        }
    }

    /**
     * The raw value is persisted even when it does not parse, but the in-memory entry is then
     * removed. This keeps later lookups from returning the previous status.
     */
    public final void saveReward(String appId, String unitId, String value) {
        synchronized (lock) {
            String key = "reward_" + appId + "_" + unitId;
            SharedPrefsStore.getInstance().putString(key, value);
            DownloadStatus status = DownloadStatus.fromJson(value);
            if (status != null) {
                cache.put(key, status);
            }
            else {
                cache.remove(key);
            }
            // Unlike preloadReward, this sends the ping without checking for an already cached
            // file.
            String alertUrl = DownloadStatus.alertUrl;
            if (!TextUtils.isEmpty(alertUrl)) {
                pingAlertUrl(alertUrl, unitId);
            }
        }
    }

    /**
     * Sends the load request with the user id from SdkInfo and the given app id and key; the
     * response is not handled here.
     */
    public final void requestSetting(String appId, String appKey) {
        ReportRequest request = new ReportRequest();
        request.sendLoad(SdkInfo.getInstance().getUserId(), appId, appKey);
    }
}
