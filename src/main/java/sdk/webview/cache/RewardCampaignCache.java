/*
 * Keeps a single process-wide wrapper around the campaign DAO, which stores ad items by unit,
 * waterfall and traffic group. The wrapper adds argument checks, expiry filtering and caught
 * exceptions around each DAO call. Expiry works the same way in each filter. An item's own TTL, in
 * seconds times 1000, is used when it is positive; otherwise a configured fallback is used. The
 * item counts as live while the time since its timestamp is at most that limit. clearCampaigns
 * also drops WebView holders, keyed by tags built from item fields, before deleting the rows.
 */
package sdk.webview.cache;

import app.sdk.SdkInfo;
import app.sqlite.helper.CampaignDao;
import app.sqlite.helper.ContextProvider;
import com.ads.sdk.base.model.AdItem;
import app.util.prefs.Logger2;

import android.content.Context;
import android.text.TextUtils;

import app.cache.AdCache;
import app.cache.CampaignConfig;
import app.reward.cache.RewardManager;
import app.reward.cache.UnitConfig;

import java.util.ArrayList;
import java.util.List;

public class RewardCampaignCache {

    public static final String LOG_TAG = "Ll\u4e281.iIlLiL.IL1Iii.iIlLiL.IL1Iii$ILil";
    public static RewardCampaignCache instance;
    /**
     * Stays null if no context existed when the singleton was built, and nothing in this class
     * sets it again. Methods that check it return early; the others hit a NullPointerException
     * that their catch swallows.
     */
    public CampaignDao campaignDao;

    /**
     * The context is read only once, at construction, so a context that appears later never
     * produces a DAO for this instance.
     */
    public RewardCampaignCache() {
        try {
            Context context = SdkInfo.getInstance().getContext();
            if (context != null) {
                campaignDao = CampaignDao.getInstance(ContextProvider.getInstance(context));
            } else {
                Logger2.e(LOG_TAG, "RewardCampaignCache get Context is null");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RewardCampaignCache getInstance() {
        if (instance == null) {
            instance = new RewardCampaignCache();
        }

        return instance;
    }

    /**
     * Synchronized on the instance, so it cannot run at the same time as clearCampaigns, the only
     * other synchronized method.
     */
    public final synchronized void deleteExpiredCampaigns(long timeMillis, String unitId) {
        try {
            campaignDao.deleteExpiredCampaigns(timeMillis, unitId);

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(LOG_TAG, e.getMessage());
        }
    }

    public final synchronized void clearCampaigns(String unitId, int waterfallId) {
        try {
            // The show model comes from the config keyed by the app id, not by unitId, and falls
            // back to a default config when none is cached.
            CampaignConfig unitConfig = AdCache.getInstance().getUnitConfig(SdkInfo.getInstance().getAppId());

            if (unitConfig == null) {
                unitConfig = AdCache.getInstance().createDefaultConfig();
            }

            final int showAdModel = unitConfig.getShowAdModel();

            // 0则不清理
            if (showAdModel == 0) return;

            // A model of 2 sets the flag; every other nonzero model clears it. The same flag goes
            // to both the query and the delete, so the holders removed match the rows deleted.
            final boolean is2Model = (showAdModel == 2);

            List<AdItem> campaigns = campaignDao.queryCampaignsToClear(unitId, waterfallId, is2Model);

            if (campaigns != null && campaigns.size() > 0) {
                for (AdItem c : campaigns) {
                    String template = c.getRequestKey();
                    String campaignId = c.getId();
                    // The tag must match the one the holder was stored under. For example, prefix
                    // "p", id "42", request key "t" and suffix "s" give "p_42_t_s". A null part is
                    // concatenated as "null".
                    String currentTag = c.getTagPrefix() + "_" + campaignId + "_" + template + "_" + c.getTagSuffix();
                    WebViewCache.removeHolder(currentTag);
                }
            }

            campaignDao.clearCampaigns(unitId, waterfallId, is2Model);
        } catch (Exception e) {
            Logger2.e(LOG_TAG, e.getMessage());
        }
    }

    public final void insertCampaigns(String unitId, String trafficGroupId, List<AdItem> configs) {
        try {
            if (!TextUtils.isEmpty(trafficGroupId) && configs != null && configs.size() > 0) {
                // Requires a non-empty group and list. unitId is not checked, and the trailing 0
                // is passed as a fixed value.
                campaignDao.insertCampaigns(configs, unitId, trafficGroupId, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void removeCampaignsByKey(String unitId, String trafficGroupId) {
        if (campaignDao != null && !TextUtils.isEmpty(unitId)) {
            campaignDao.removeCampaignsByKey(unitId, trafficGroupId);
        }
    }

    /**
     * Returns null for an empty unitId or a null DAO result. If an exception occurs mid-loop, the
     * partly filled list is returned.
     */
    public final List<AdItem> getValidCampaigns(String unitId, int waterfallId, boolean showAdModel) {
        List<AdItem> campaigns = null;
        try {
            UnitConfig sdkConfig = RewardManager.getInstance().getSetting();
            // Used only for items whose own TTL is not positive. With no setting the fallback is
            // 0, so such items pass only if their timestamp is not in the past.
            long expiredTimeMillis = sdkConfig != null ? sdkConfig.getCacheTime() : 0;  // 配置的缓存时间（毫秒数）

            if (TextUtils.isEmpty(unitId)) return null;

            List<AdItem> dbCampaigns = campaignDao.queryCampaigns(unitId, 0, 0, waterfallId, showAdModel);
            long timeMillis = System.currentTimeMillis(); // 当前时间毫秒数

            // 过滤数据
            if (dbCampaigns != null) {
                campaigns = new ArrayList<>();

                for (AdItem c : dbCampaigns) {
                    // && binds tighter than ||, so an item is kept when its status is 0 or its
                    // load state is 1.
                    if (c == null || c.getStatus() != 0 && c.getLoadState() != 1) continue;

                    // For example, a TTL of 300 gives 300000 ms. An item cached 200000 ms ago has
                    // a delta of 200000, which is at most 300000, so it is kept.
                    long campaignExpiredTime = c.getCacheTtl() * 1000L; // 缓存时间（毫秒）
                    long campaignCachedTime = c.getTimestamp(); // 时间戳，毫秒数

                    long deltaTimes = timeMillis - campaignCachedTime;

                    if ((campaignExpiredTime > 0 && campaignExpiredTime >= deltaTimes) ||
                            (campaignExpiredTime <= 0 && expiredTimeMillis >= deltaTimes)) {
                        campaigns.add(c);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return campaigns;
    }

    /**
     * Applies the same expiry rule as getValidCampaigns but with no status check. Null input and
     * an empty list both return null, not an empty list.
     */
    public final List<AdItem> filterValidCampaigns(List<AdItem> campaigns) {
        List<AdItem> validCampaigns = null;
        if (campaigns != null) {
            try {
                UnitConfig sdkConfig = RewardManager.getInstance().getSetting();
                long expiredTimeMillis = sdkConfig != null ? sdkConfig.getCacheTime() : 0;  // 配置的缓存时间（毫秒数）

                long timeMillis = System.currentTimeMillis(); // 当前时间毫秒数

                // 过滤数据
                if (campaigns.size() > 0) {
                    validCampaigns = new ArrayList<>();

                    for (AdItem c : campaigns) {
                        if (c == null) continue;

                        long campaignExpiredTime = c.getCacheTtl() * 1000L; // 缓存时间（毫秒）
                        long deltaTimes = timeMillis - c.getTimestamp();

                        if ((campaignExpiredTime > 0 && campaignExpiredTime >= deltaTimes) ||
                                (campaignExpiredTime <= 0 && expiredTimeMillis >= deltaTimes)) {
                            validCampaigns.add(c);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return validCampaigns;
    }

    public final void removeCampaigns(String unitId, String trafficGroupId) {
        if (campaignDao != null && !TextUtils.isEmpty(unitId)) {
            campaignDao.removeCampaigns(unitId, trafficGroupId);
        }
    }

    /**
     * Does nothing when the DAO was never created.
     */
    public final void updateCampaigns(String unitId, List<AdItem> configs) {
        if (TextUtils.isEmpty(unitId) || configs == null || configs.size() <= 0) return;

        if (campaignDao == null) return;

        campaignDao.updateCampaigns(unitId, configs);
    }


    /**
     * Unlike getValidCampaigns, only status 0 counts (load state is ignored). It uses the item's
     * DB TTL and the unit config's DB cache time.
     */
    public final List<AdItem> getUsableCampaigns(String unitId, int waterfallId, boolean showAdModel) {
        List<AdItem> campaigns = null;

        try {
            String sdkUnitId = SdkInfo.getInstance().getAppId();
            CampaignConfig unitConfig = AdCache.getInstance().getUnitConfig(sdkUnitId);

            long expiredTimeMillisDB = 0; // 毫秒数

            if (unitConfig != null) { // 单位秒
                // The config value is in seconds; for example, 3600 becomes 3,600,000 ms.
                expiredTimeMillisDB = unitConfig.getDbCacheTime() * 1000L; // 配置的缓存时间（毫秒数）
            } else {
                expiredTimeMillisDB = AdCache.getInstance().createDefaultConfig().getDbCacheTime() * 1000L;
            }

            if (TextUtils.isEmpty(unitId)) return null;

            List<AdItem> dbCampaigns = campaignDao.queryCampaigns(unitId, 0, 0, waterfallId, showAdModel);
            long timeMillis = System.currentTimeMillis(); // 当前时间毫秒数

            // 过滤数据
            if (dbCampaigns != null) {
                campaigns = new ArrayList<>();

                for (AdItem c : dbCampaigns) {
                    if (c == null || c.getStatus() != 0) continue;

                    long campaignExpiredTime = c.getDbCacheTtl() * 1000L; // 缓存时间（毫秒）
                    long campaignCachedTime = c.getTimestamp(); // 时间戳，毫秒数

                    long deltaTimes = timeMillis - campaignCachedTime;

                    if ((campaignExpiredTime <= 0 && expiredTimeMillisDB >= deltaTimes) ||
                            (campaignExpiredTime > 0 && campaignExpiredTime >= deltaTimes)) {
                        campaigns.add(c);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return campaigns;
    }

    public final void deleteCampaign(AdItem campaign) {
        try {
            if (campaign != null && !TextUtils.isEmpty(campaign.getId())) {
                campaignDao.deleteCampaign(campaign.getId(), campaign.getAdType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts status-0 items without any expiry check. It returns 0 for an empty unitId, a null
     * query result or an exception.
     */
    public final int countCampaigns(String unitId, int waterfallId, boolean showAdModel) {

        try {
            if (TextUtils.isEmpty(unitId)) {
                return 0;
            }

            List<AdItem> dCampaigns = new ArrayList<>();

            List<AdItem> dbCampaigns = campaignDao.queryCampaigns(unitId, 0, 0, waterfallId, showAdModel);

            // 过滤数据
            if (dbCampaigns != null) {
                for (AdItem campaign : dbCampaigns) {
                    if (campaign == null) continue;
                    if (campaign.getStatus() == 0) {
                        dCampaigns.add(campaign);
                    }
                }

                return dCampaigns.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public final List<AdItem> queryCampaigns(String unitId, int waterfallId, boolean showAdModel) {

        try {
            if (TextUtils.isEmpty(unitId)) {
                return null;
            }

            // Returns the raw DAO rows with no filtering; the two zeros match the other
            // queryCampaigns calls in this class.
            return campaignDao.queryCampaigns(unitId, 0, 0, waterfallId, showAdModel);
        } catch (Exception e) {
            Logger2.e(LOG_TAG, e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Has no try block, so DAO exceptions reach the caller. It returns an empty list when rows
     * exist but all are filtered out, and null when the query returns nothing.
     */
    public final List<AdItem> getAvailableCampaigns(String unitId, String trafficGroupId) {
        if (campaignDao == null || TextUtils.isEmpty(unitId) || TextUtils.isEmpty(trafficGroupId))
            return null;

        List<AdItem> dbCampaigns = campaignDao.queryCampaignsByGroup(unitId, trafficGroupId);

        if (dbCampaigns != null && dbCampaigns.size() > 0) {
            List<AdItem> filterCampaigns = new ArrayList<>();

            for (AdItem campaign : dbCampaigns) {
                // The status/load-state test matches getValidCampaigns, but expiry is decided by
                // isExpired.
                if (campaign.getStatus() == 0 || campaign.getLoadState() == 1) {
                    if (isExpired(campaign)) {
                        continue;
                    }

                    filterCampaigns.add(campaign);
                }
            }

            return filterCampaigns;
        }
        return null;
    }

    /**
     * The inverse of the keep rule. An item is expired only when the elapsed time is strictly
     * greater than the limit. With a TTL of 0 and a cache time of 60000, an elapsed time of 60000
     * is not expired, but 60001 is. A null campaign or an exception yields true.
     */
    public final boolean isExpired(AdItem campaign) {
        try {
            UnitConfig sdkConfig = RewardManager.getInstance().getSetting();

            long expiredTimeMillis = sdkConfig != null ? sdkConfig.getCacheTime() : 0; // 配置的缓存时间（毫秒数）

            long timeMillis = System.currentTimeMillis(); // 当前时间毫秒数

            if (campaign != null) { // 过滤数据
                long creativeExpiredTime = campaign.getCacheTtl() * 1000L; // 缓存时间（毫秒）

                long cachedTime = campaign.getTimestamp(); // 时间戳，毫秒数

                long times = timeMillis - cachedTime;

                return creativeExpiredTime <= 0 ? expiredTimeMillis < times :
                        creativeExpiredTime < times;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * All four preconditions must hold. waterfallId is passed through unchecked.
     */
    public final void saveCampaigns(String unitId, List<AdItem> configs, String trafficGroupId, int waterfallId) {
        if (TextUtils.isEmpty(unitId) || configs == null || configs.size() <= 0 || TextUtils.isEmpty(trafficGroupId))
            return;

        if (campaignDao == null) return;

        campaignDao.saveCampaigns(unitId, configs, trafficGroupId, waterfallId);
    }

    /**
     * Writes the item's flagged state and ad type by its id under the given group. A missing DAO
     * throws an exception, which the catch absorbs.
     */
    public final void recordCampaign(AdItem campaign, String trafficGroupId) {
        try {
            if (campaign != null && !TextUtils.isEmpty(trafficGroupId))
                campaignDao.updateCampaign(campaign.getId(), trafficGroupId, campaign.isFlagged(), campaign.getAdType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the all-rows query and drops only null entries, keeping items whatever their status or
     * age.
     */
    public final List<AdItem> getAllCampaigns(String unitId, int waterfallId) {
        List<AdItem> campaignList = null;
        try {
            if (TextUtils.isEmpty(unitId)) return null;

            // 查找db的广告
            List<AdItem> dbCampaignList = campaignDao.queryAllCampaigns(unitId, 0, 0, waterfallId);

            // 过滤数据
            if (dbCampaignList != null) {
                campaignList = new ArrayList<>();

                for (AdItem info : dbCampaignList) {
                    if (info == null) continue;

                    campaignList.add(info);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return campaignList;
    }
}
