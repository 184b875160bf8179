package app.image;

import android.util.LruCache;
import android.widget.ImageView;

/** The decoded image bytes kept in memory (up to 8 MB), keyed by URL, size and scale type. */
public final class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    private final LruCache<String, CacheEntry> cache = new LruCache<String, CacheEntry>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, CacheEntry value) {
            return value.data.length;
        }
    };

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public String createKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return "#W" + maxWidth + "#H" + maxHeight + "#S" + (scaleType == null ? "" : scaleType.ordinal()) + url;
    }

    public CacheEntry get(String key) {
        return cache.get(key);
    }

    public void put(String key, byte[] data) {
        if (key != null && data != null) cache.put(key, new CacheEntry(data));
    }

    public static final class CacheEntry {
        public final byte[] data;

        public CacheEntry(byte[] data) {
            this.data = data;
        }
    }
}
