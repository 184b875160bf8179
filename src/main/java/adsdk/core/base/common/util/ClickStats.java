package adsdk.core.base.common.util;

import com.ads.sdk.base.model.AdItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts, per ad id, the clicks on app-install ads and how many of them went out through the click
 * URL because no installed app answered the ad's deep link.
 */
public final class ClickStats {
    private static final ClickStats INSTANCE = new ClickStats();
    public final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    public final Map<String, Integer> redirects = new ConcurrentHashMap<>();

    public static ClickStats getInstance() {
        return INSTANCE;
    }

    private static void count(Map<String, Integer> counts, AdItem item) {
        if (item != null && item.getId() != null) {
            Integer n = counts.get(item.getId());
            counts.put(item.getId(), n == null ? 1 : n + 1);
        }
    }

    public void recordClick(AdItem item) {
        count(clicks, item);
    }

    public void recordRedirect(AdItem item) {
        count(redirects, item);
    }
}
