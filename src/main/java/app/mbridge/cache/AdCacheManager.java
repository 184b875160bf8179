/*
 * Keeps in-memory lists of cached ad entries for each ad unit, with one static map for each ad
 * format, and renders them back as JSON. cacheAd uses getCacheByType to pick the format's map and
 * appends an id/info entry under the unit key. getAdInfoJson reads the same maps, either for a
 * named format or, when no format is given, from the first map that holds the unit. All state sits
 * in static maps shared by every caller, so entries persist for the life of the process.
 */
package app.mbridge.cache;

import app.ads.core.util.StringValidator;
import app.mbridge.sdk.core.utils.ClickUtil;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ads.sdk.base.model.AdItem;
import app.mbridge.sdk.core.config.entry.CacheEntry;

public class AdCacheManager {

    public static final String TAG = "I\u4e28L";
    public static Map<String, Long> timestamps = new HashMap<>();
    public static Map<String, List<CacheEntry>> defaultCache = new HashMap<>();
    public static Map<String, List<CacheEntry>> passbackCache = new HashMap<>();
    /**
     * This map and the six after it are the only ones getCacheByType and getAdInfoJson reach; each
     * maps a unit id to its entries, oldest first.
     */
    public static Map<String, List<CacheEntry>> nativeCache = new HashMap<>();
    public static Map<String, List<CacheEntry>> rewardCache = new HashMap<>();
    public static Map<String, List<CacheEntry>> interactiveCache = new HashMap<>();
    public static Map<String, List<CacheEntry>> interstitialCache = new HashMap<>();
    public static Map<String, List<CacheEntry>> bannerCache = new HashMap<>();
    public static Map<String, List<CacheEntry>> splashCache = new HashMap<>();
    public static Map<String, List<CacheEntry>> h5NativeCache = new HashMap<>();

    /**
     * Nothing is stored when item is null, when type matches no format or when the item's id is
     * empty. A null type throws from the switch in getCacheByType before the try. Errors inside
     * the try are logged under TAG rather than rethrown.
     */
    public static void cacheAd(String unit, AdItem item, String type) {
        Map<String, List<CacheEntry>> cache = getCacheByType(type);
        if (item == null || cache == null) return;

        try {
            if (!TextUtils.isEmpty(item.getId())) {
                CacheEntry entry = new CacheEntry(item.getId(), item.getInfo());
                if (cache.containsKey(unit)) {
                    List<CacheEntry> oldAds = cache.get(unit);
                    // keep at most 20 entries per unit, dropping the oldest
                    if (oldAds != null && oldAds.size() == 20) {
                        // Removing the head before appending keeps the list at the cap: with 20
                        // entries the removal leaves 19, and the add brings it back to 20 with the
                        // new entry last.
                        oldAds.remove(0);
                    }
                    if (oldAds != null) {
                        oldAds.add(entry);
                    }
                } else {
                    List<CacheEntry> list = new ArrayList<>();
                    list.add(entry);
                    cache.put(unit, list);
                }
            }
        } catch (Throwable e) {
            ClickUtil.logError(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns JSON array text with one object per cached entry, in list order, holding the id
     * under "2" and the info under "1". For an empty type the maps are searched in this order:
     * native, reward, interactive, interstitial, banner, splash, h5_native. The first map that
     * holds the unit is used. An unknown type, an empty unit or a missing unit yields "[]".
     */
    public static String getAdInfoJson(String unit, String type) {
        JSONArray adInfos = new JSONArray();
        Map<String, List<CacheEntry>> cache = null;
        if (TextUtils.isEmpty(type)) {
            if (nativeCache.containsKey(unit)) {
                cache = nativeCache;
            } else if (rewardCache.containsKey(unit)) {
                cache = rewardCache;
            } else if (interactiveCache.containsKey(unit)) {
                cache = interactiveCache;
            } else if (interstitialCache.containsKey(unit)) {
                cache = interstitialCache;
            } else if (bannerCache.containsKey(unit)) {
                cache = bannerCache;
            } else if (splashCache.containsKey(unit)) {
                cache = splashCache;
            } else if (h5NativeCache.containsKey(unit)) {
                cache = h5NativeCache;
            }
        } else {
            cache = getCacheByType(type);
        }
        try {
            if (cache != null && StringValidator.isNotEmpty(unit) && cache.containsKey(unit)) {
                List<CacheEntry> Entrys = cache.get(unit);
                if (Entrys != null && Entrys.size() > 0) {
                    for (int i = 0; i < Entrys.size(); i++) {
                        JSONObject info = new JSONObject();
                        info.put("2", Entrys.get(i).getId());
                        info.put("1", Entrys.get(i).getInfo());
                        adInfos.put(info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adInfos.toString();
    }

    /**
     * Matches the format name exactly and is case-sensitive. An unmatched name returns null, and a
     * null type throws NullPointerException.
     */
    public static Map<String, List<CacheEntry>> getCacheByType(String type) {
        Map<String, List<CacheEntry>> cache = null;
        switch (type) {
            case "native":
                cache = nativeCache;
                break;
            case "reward":
                cache = rewardCache;
                break;
            case "banner":
                cache = bannerCache;
                break;
            case "h5_native":
                cache = h5NativeCache;
                break;
            case "splash":
                cache = splashCache;
                break;
            case "interstitial":
                cache = interstitialCache;
                break;
            case "interactive":
                cache = interactiveCache;
                break;
            default:
                break;
        }
        return cache;
    }

}
