/*
 * Keeps JSON settings objects in an in-memory LruCache of capacity 1000, backed by a
 * RemoteSettings store. The constructor loads every stored entry into memory without writing it
 * back. putAll fills memory and, when asked, also persists each entry. get falls back to storage
 * on a miss and caches what it finds.
 */
package app.settings;

import app.mbridge.cache.LruCache;
import app.sqlite.helper.ContextProvider;
import app.sqlite.helper.RemoteSettings;
import app.sdk.SdkInfo;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SettingsCache - 使用LRU内存缓存，未命中时从持久化存储读取
 */
public final class SettingsCache {
    
    public static final class Holder {
        public static SettingsCache getInstance() {
            return instance;
        }

        /**
         * Holder's static initializer runs on first access, so the JVM's class-initialization
         * rules yield a single instance without explicit locking.
         */
        public static SettingsCache instance = new SettingsCache();
    }
    
    public LruCache cache;  // 内存缓存
    public RemoteSettings storage;  // 持久化存储

    public SettingsCache () {
        this.cache = new LruCache(1000);
        this.storage = RemoteSettings.getInstance(ContextProvider.getInstance(SdkInfo.getInstance().getContext()));
        putAll(this.storage.loadAll() , false);
    }

    public static SettingsCache getInstance() {
        return Holder.getInstance();
    }

    /**
     * 将数据放入内存缓存，isCache为true时同时写入持久化存储
     */
    public final void putAll(JSONObject json, boolean isCache) {
        if (json != null) {
            Iterator<String> keys = json.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // optJSONObject returns null for values that are not JSON objects, so such keys
                // are passed to the cache and the store with a null value.
                JSONObject value = json.optJSONObject(key);

                this.cache.put(key, value);

                if (isCache) {
                    this.storage.save(key , value);
                }
            }

        }
    }

    /**
     * 获取缓存值
     * 1. 优先从内存缓存获取
     * 2. 未命中时从持久化存储读取并放入内存缓存
     */
    public final JSONObject get(String key) {
        JSONObject result = this.cache.get(key);

        if (result != null)
            return result;

        result = this.storage.load(key);

        // Only non-null results from storage are cached, so a key missing from storage is looked
        // up there again on every call.
        if (result != null)
            this.cache.put(key , result);

        return result;
    }

    /**
     * 获取所有缓存的keys
     */
    public final JSONArray toJsonArray() {
        // Reflects only the keys currently held in memory, not everything in the persistent store.
        return new JSONArray(this.cache.keySet());
    }

}
