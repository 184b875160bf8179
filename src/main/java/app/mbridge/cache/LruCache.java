/*
 * Holds JSON objects by string key and evicts the least recently used entries once more than
 * maxSize are stored. put and get lock on the instance. After storing, put calls trimToSize, which
 * removes entries from the head of the access-ordered map until the count fits.
 */
package app.mbridge.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LruCache implements Cache<String, JSONObject> {
    // access-ordered, so the first entry is the least recently used
    public final LinkedHashMap<String, JSONObject> map;
    public final int maxSize;
    /**
     * Count of entries, kept equal to the map's size by put and trimToSize.
     */
    public int size;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }

    @Override
    public final boolean put(String key, JSONObject value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }

        synchronized (this) {
            size++;
            // Replacing an existing key undoes the increment, so size counts distinct keys.
            if (map.put(key, value) != null) {
                size--;
            }
        }
        // Example with maxSize 2: put a, put b, get a, then put c. Size reaches 3, and the trim
        // evicts b, the least recently touched entry, leaving a and c.
        trimToSize(maxSize);
        return true;
    }

    @Override
    public final JSONObject get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            return map.get(key);
        }
    }

    public final void trimToSize(int i) {
        while (true) {
            synchronized (this) {
                // A negative size, or a nonzero size over an empty map, means the count and the
                // map disagree, so it throws.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName()
                            + ".sizeOf() is reporting inconsistent results!");
                }
                if (size <= i || map.isEmpty()) {
                    return;
                }
                Map.Entry<String, JSONObject> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    return;
                }

                String entryKey = toEvict.getKey();
                JSONObject entryValue = toEvict.getValue();
                try {
                    JSONObject removedValue = map.remove(entryKey);
                    size--;
                } catch (Throwable e) {
                }
            }
        }
    }

    public final Collection<String> keySet() {
        synchronized (this) {
            return new HashSet<String>(map.keySet());
        }
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", maxSize);
    }

    @Override
    public final void evictAll() {
        // A size can never be at or below -1, so the loop keeps evicting until the map is empty.
        trimToSize(-1);
    }
}
