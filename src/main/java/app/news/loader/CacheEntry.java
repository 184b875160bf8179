package app.news.loader;

/**
 * An entry kept in a local cache until delivered: its local id, and whether it may be dropped
 * instead of stored.
 */
public interface CacheEntry {
    String getLocalId();

    boolean isTransient();
}
