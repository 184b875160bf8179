/*
 * Hands out one CampaignCache per integer id, creating it on first request and reusing it
 * afterwards.
 */
package app.cache;

import ads.sdk.core.model.Ad;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CacheRegistry {
    public static Map<Integer, Cache<String, List<Ad>>> caches = new HashMap<>();

    public static Cache<String, List<Ad>> getCache(int i) {
        if (caches.containsKey(i)) {
            return caches.get(i);
        }
        // The constructor opens a CampaignDao, so the first request for each id does that work.
        CampaignCache campaignCache = new CampaignCache(i);
        caches.put(i, campaignCache);
        return campaignCache;
    }
}
