package app.ads.core.util;

import app.mbridge.cache.AdCacheManager;
import app.mbridge.sdk.core.config.entry.CacheEntry;
import app.mbridge.config.ResourceChecker;
import app.sdk.SdkInfo;
import com.ads.sdk.base.model.AdItem;
import sdk.ads.core.foundation.tools.alert.ReportSender;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import java.util.concurrent.ConcurrentHashMap;

/** Screen measures and a small in-memory value cache used by the ad code. */
public final class AdCacheUtil {

    private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<>();

    private AdCacheUtil() {
    }

    /** dp to pixels at the given density, rounded to the nearest pixel. */
    public static int dpToPx(float density, int dp) {
        return (int) (dp * density + 0.5f);
    }

    public static float getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The value stored under key, or null. */
    public static String getCachedValue(String key) {
        return key == null ? null : VALUES.get(key);
    }

    public static void cacheValue(String key, String value) {
        if (key != null && value != null) {
            VALUES.put(key, value);
        }
    }

    /** An app id the ad names (a non-empty value other than "null"). */
    public static boolean isValidAppId(String appId) {
        return StringValidator.isValid(appId);
    }

    /** True for an ad already kept locally (a saved page or a ready flag). */
    public static boolean isCached(AdItem ad) {
        return ad != null && (!TextUtils.isEmpty(ad.getLocalPath()) || ad.getReady());
    }

    /** True for an app-install (CPI) ad: one that names the package it installs. */
    public static boolean isCpiAd(AdItem ad) {
        return ad != null && !TextUtils.isEmpty(ad.getPackageName());
    }

    /** True once the ad's resource is in the local resource folder. */
    public static boolean isResourceReady(Context context, String campaignId) {
        return context != null && ResourceChecker.ResourceCheckerHolder.get(context).hasResource(campaignId);
    }

    /** Reports an ad that was left out of a load (type is the report code). */
    public static void report(String unitId, AdItem ad, int type) {
        ReportSender.send(SdkInfo.getInstance().getUserId(), ad == null ? null : ad.getClickUrl(), unitId, type,
                "campaign " + (ad == null ? null : ad.getCampaignId()) + " left out");
    }

    /** The cid/crid pairs already served for the unit (JSON), sent so they are not served again. */
    public static String getExtra(String unitId) {
        List<CacheEntry> served = unitId == null ? null : AdCacheManager.passbackCache.get(unitId);
        if (served == null || served.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        try {
            for (CacheEntry entry : served) {
                array.put(new JSONObject().put("cid", entry.getCid()).put("crid", entry.getCrid()));
            }
        } catch (Exception e) {
            return "";
        }
        return array.toString();
    }
}
