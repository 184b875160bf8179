/*
 * Holds one shared map from a pid and container key pair to a DownloadStatus. take removes the
 * entry it returns, so each stored status is read at most once.
 */
package app.template.preload;

import app.reward.cache.DownloadStatus;
import app.util.prefs.Logger2;

import java.util.concurrent.ConcurrentHashMap;

public final class RewardUnitCache {

    public ConcurrentHashMap<String, DownloadStatus> cache = new ConcurrentHashMap<>();


    /**
     * The instance is built when Holder is first initialized, on the first getInstance call.
     */
    public static final class Holder {
        public static final RewardUnitCache INSTANCE = new RewardUnitCache();

        public static RewardUnitCache get() {
            return INSTANCE;
        }
    }

    public static RewardUnitCache getInstance() {
        return Holder.get();
    }

    public RewardUnitCache() {

    }

    public final void put(String pid, String ad_container_key, DownloadStatus downloadStatus) {
        try {
            // For example pid p1 and key c2 give the key p1_c2.
            String key = pid + "_" + ad_container_key;
            if (downloadStatus != null && cache.containsKey(key)) {
                cache.remove(key);
            }
            // A null status makes ConcurrentHashMap.put throw. The catch below logs it, so nothing
            // is stored.
            cache.put(key, downloadStatus);
        } catch (Exception e) {
            Logger2.error("RewardUnitCacheManager", e.getMessage());
        }
    }

    public final DownloadStatus take(String pid, String ad_container_key) {
        try {
            String key = pid + "_" + ad_container_key;
            return cache.remove(key);
        } catch (Exception e) {
            Logger2.error("RewardUnitCacheManager", e.getMessage());
        } catch (Throwable ignored) {
            // any other failure also yields no entry
        }
        return null;
    }
}
