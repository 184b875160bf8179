package app.mbridge.sdk.core.config.entry;

/**
 * One ad remembered for a unit: its id (cid) and its info (crid), in the caches of AdCacheManager
 * and ad.cache.AdCache.
 */
public class CacheEntry {
    public final String id;
    public final String info;

    public CacheEntry(String id, String info) {
        this.id = id;
        this.info = info;
    }

    public String getId() { return id; }
    public String getInfo() { return info; }
    public String getCid() { return id; }
    public String getCrid() { return info; }
}
