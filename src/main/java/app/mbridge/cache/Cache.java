/*
 * Minimal key-value cache contract: store, look up, and evict everything.
 */
package app.mbridge.cache;

public interface Cache<K, V> {
    boolean put(K key, V value);
    V get(K key);
    void evictAll();
}
