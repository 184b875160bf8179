/*
 * Abstract keyed cache with a count-taking fetch, a save, an impression hook and an optional load.
 */
package app.cache;

import ads.sdk.core.model.Ad;

public abstract class Cache<K, V> {
    /**
     * Subclasses that don't override this report nothing loaded.
     */
    public V load(K k, int i) {
        return null;
    }

    public abstract V fetch(K k, int i);

    public abstract void recordImpression(String key, Ad ad, String extra);

    public abstract void save(K k, V v, String extra);
}
