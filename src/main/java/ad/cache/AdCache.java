/*
 * Tracks ads per unit in two ways: a capped list of cid/crid pairs per unit id in the shared
 * static map AdCacheManager.passbackCache, and records written to the AdStore database. cacheAds
 * feeds appendAds, and getCachedJson later reads the same unit's list back as a JSON array string.
 * mergeResponse merges a JSON message into an existing AdItem. When the message lacks "notice", it
 * rebuilds the click URL from click coordinates converted from dp to px. When the message contains
 * "notice", its top-level fields are laid over the item's JSON form.
 */
package ad.cache;

import app.mbridge.config.ReportConfig;
import app.mbridge.sdk.core.config.entry.CacheEntry;
import app.mbridge.cache.AdCacheManager;
import app.sdk.SdkInfo;
import com.ads.sdk.base.model.AdItem;
import sdk.ads.core.common.model.AdRecord;
import app.sqlite.helper.AdStore;
import app.sqlite.helper.ContextProvider;
import app.ads.core.util.AdCacheUtil;
import app.ads.core.util.StringValidator;
import Zenrivan.iIlLiL.IL1Iii.redirect.ClickUtil;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdCache {

    /**
     * 缓存广告
     *
     * @param unitId 广告位id
     * @param list   广告列表数据
     */
    public static void cacheAds(String unitId, List<AdItem> list) {
        // Nothing changes when the map is null or the list is null or empty; an invalid unit id
        // leaves the map untouched.
        Map<String, List<CacheEntry>> passbackCache = AdCacheManager.passbackCache;
        if (passbackCache != null && list != null && list.size() > 0) {
            if (StringValidator.isValid(unitId)) {
                if (passbackCache.containsKey(unitId)) {
                    List<CacheEntry> cacheAds = passbackCache.get(unitId);
                    // Appending to the existing list keeps earlier entries for this unit, subject
                    // to the 20-entry limit applied in appendAds.
                    passbackCache.put(unitId, appendAds(cacheAds, list));
                } else {
                    passbackCache.put(unitId, appendAds(new ArrayList<CacheEntry>(), list));
                }
            }
            // Stores the same map reference back, so the updates above are already visible through
            // the shared field.
            AdCacheManager.passbackCache = passbackCache;
        }
    }

	/**
	 * 加入缓存列表，保留最新20个
	 * @param cacheList 已缓存的列表，为null时新建
	 * @param list 要加入的广告
	 * @return 更新后的缓存列表
	 */
	public static synchronized List<CacheEntry> appendAds(List<CacheEntry> cacheList,List<AdItem> list) {
		// A null or empty input list returns cacheList as given, which may still be null.
		if(list!=null&&list.size()>0) {
			if(cacheList==null) {
				cacheList = new ArrayList<>();
			}
			for (AdItem adItem : list) {
				if(adItem!=null) {
					// Only cid and crid are kept; null items are skipped.
					CacheEntry entry = new CacheEntry(adItem.getCid(), adItem.getCrid());
					// Oldest entries are evicted first, so a list that starts with at most 20
					// entries never grows past 20. For example, with 20 cached entries and 3 new
					// items, the three oldest go and the new ones sit at the end.
					if (cacheList.size() >= 20) {
						cacheList.remove(0);
					}
					cacheList.add(entry);
				}
			}
		}
		return cacheList;
	}

	/**
     * 获取缓存数据
     *
     * @param unitId 广告位id
     * @return 缓存的cid/crid组成的JSON数组字符串，无数据时为空串
     */
    public static String getCachedJson(String unitId) {
        try{
			Map<String, List<CacheEntry>> passbackCache = AdCacheManager.passbackCache;
			if (passbackCache != null && StringValidator.isValid(unitId) && passbackCache.containsKey(unitId)) {
				List<CacheEntry> cacheAds = passbackCache.get(unitId);
				if (cacheAds != null && cacheAds.size() > 0) {
					// Entries become objects with "cid" and "crid" keys, in list order, oldest
					// first.
					JSONArray jsonArray = new JSONArray();
					for (int i = 0; i < cacheAds.size(); i++) {
						JSONObject jsonObject = new JSONObject();
						CacheEntry cacheEntry = cacheAds.get(i);
						jsonObject.put("cid", cacheEntry.getCid());
						jsonObject.put("crid", cacheEntry.getCrid());
						jsonArray.put(jsonObject);
					}
					return jsonArray.toString();
				}
			}
		}catch (Exception e){
        	e.printStackTrace();
		}
        // An empty string covers every miss: null map, invalid or unknown unit id, empty list, or
        // an exception while building the JSON.
        return "";
    }

    /**
     * 将本地存储中还没有的广告写入存储
     *
     * @param context 上下文
     * @param adList  广告列表数据
     */
    public static void cacheAd(Context context, List<AdItem> adList) {
        if (context == null || adList == null || adList.size() == 0) {
            return;
        }
        AdStore adStore = AdStore.getInstance(ContextProvider.getAppContext(context));
        for (int i = 0; i < adList.size(); i++) {
            AdItem item = adList.get(i);
            // Items are skipped when the store already holds their cid.
            if (adStore != null && !adStore.containsUnit(item.getCid())) {
                AdRecord record = new AdRecord();
                record.setCid(item.getCid());
                record.setAdInfo(item.getAdInfo());
                record.setTemplate(item.getTemplate());
                // New records start with status 0 and retry 0, stamped with the current time in
                // milliseconds.
                record.setStatus(0);
                record.setRetry(0);
                record.setTimestamp(System.currentTimeMillis());
                adStore.insert(record);
            }
        }
    }

    /**
     * 合并响应数据，失败时返回原数据
     */
    public static AdItem mergeResponse(String msg, AdItem lastData) {
        // An empty or null message returns lastData unchanged.
        if (TextUtils.isEmpty(msg)) {
            return lastData;
        }
        AdItem result = lastData;
        if (TextUtils.isEmpty(msg) && null == lastData) {
            result = null;
        } else {
            if (!msg.contains("notice")) {//不含notice：按点击坐标重建链接
                try {
                    // Works on the item rebuilt from its JSON form, falling back to lastData
                    // itself when fromJson yields null.
                    JSONObject initialJson = AdItem.toJson(lastData);
                    AdItem model = AdItem.fromJson(initialJson);
                    if (null == model) {
                        model = lastData;
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        String unitId = initialJson.optString("unitId");
                        if (!TextUtils.isEmpty(unitId)) {
                            model.setUnitId(unitId);
                        }

                        JSONObject obj = new JSONObject(msg);
                        JSONObject sobj = obj.optJSONObject(ReportConfig.ctaClickInfoKey);
                        // The value "-999" stays in place for both coordinates when the message
                        // has no click info object.
                        String x = "-999";
                        String y = "-999";

                        if (null != sobj) {
                            // Coordinates arrive as dp strings and are scaled by device density; a
                            // non-numeric value throws, the catch below swallows it, and lastData
                            // is returned.
                            x = String.valueOf(AdCacheUtil.dpToPx(SdkInfo.getInstance().getDensity(),
                                    Integer.valueOf(sobj.getString(ReportConfig.clickXKey))));
                            y = String.valueOf(AdCacheUtil.dpToPx(SdkInfo.getInstance().getDensity(),
                                    Integer.valueOf(sobj.getString(ReportConfig.clickYKey))));
                        }

                        model.setUrl(
                                ClickUtil.replaceUrlMacros(model.getRawUrl(), x, y)
                        );

                        String url = model.getUrl();


                        // Every key in the click info is appended as "&key=value", with x and y
                        // converted to px. For example, URL "u" with key a=1 becomes "u&a=1".
                        // Order follows the JSONObject's key iteration.
                        if (null != sobj) {
                            Iterator<String> iterator = sobj.keys();
                            StringBuilder strParams = new StringBuilder();
                            while (iterator.hasNext()) {
                                strParams.append("&");
                                String key = iterator.next();
                                String value = sobj.optString(key);

                                if (ReportConfig.clickXKey.equals(key) || ReportConfig.clickYKey.equals(key)) {
                                    value = String.valueOf(AdCacheUtil.dpToPx(SdkInfo.getInstance().getDensity(), Integer.valueOf(value)));
                                }
                                strParams.append(key);
                                strParams.append("=");
                                strParams.append(value);
                            }
                            model.appendParams(url + strParams);
                        }
                    }
                    // Reached only when no step threw; otherwise result keeps lastData.
                    result = model;
                } catch (Throwable e) {
                }
            } else {//含notice：把响应中的字段合并进原数据
                try {
                    JSONObject initialJson = AdItem.toJson(lastData);
                    JSONObject encodeJson = new JSONObject(msg);
                    Iterator<String> iterator = encodeJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Message fields overwrite same-named fields of the original item and are
                        // stored as strings.
                        initialJson.put(key, encodeJson.getString(key));
                    }
                    AdItem model = AdItem.fromJson(initialJson);
                    String unitId = initialJson.optString("unitId");
                    if (null != model && !TextUtils.isEmpty(unitId)) {
                        model.setUnitId(unitId);
                    }
                    // When rebuilding fails, lastData is returned; a JSON parse error leaves
                    // result as lastData too.
                    result = null == model ? lastData : model;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
