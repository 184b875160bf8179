/*
 * Keeps in-memory boolean flags about ad resources. The flags are keyed by file path, download
 * URL, zip key, individual resource URL, and a separate loaded key. registerResources seeds flags
 * for a batch of ads. Path, URL and zip-key flags start at false, and each resource URL gets the
 * result of a ResourceChecker lookup. The setters overwrite flags as results arrive, and the
 * getters return false for absent or empty keys. sharedFlags is static and shared by every
 * instance.
 */
package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

import com.ads.sdk.base.model.AdItem;
import app.sdk.SdkInfo;
import app.mbridge.config.ResourceChecker.ResourceCheckerHolder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeakManagerCallbacks {

    public static final class SingletonHolder {
        /**
         * getInstance returns this holder's instance. The constructor is public, so other
         * instances can exist, and they share only sharedFlags.
         */
        public static WeakManagerCallbacks instance = new WeakManagerCallbacks();
    }

    public static WeakManagerCallbacks getInstance() {
        return SingletonHolder.instance;
    }

    public Map<String, Boolean> pathFlags; //按资源路径记录的缓存标记
    public Map<String, Boolean> urlFlags; //按资源url记录的缓存标记
    public Map<String, Boolean> pendingFlags; //按zip key记录的标记
    public static Map<String, Boolean> sharedFlags = new HashMap<>(); //记录已准入缓存容器的res列表
    public Map<String, Boolean> loadedFlags = new HashMap<>(); //已经加载完毕的资源

    public WeakManagerCallbacks() {
        pathFlags = new HashMap<>();
        urlFlags = new HashMap<>();
        pendingFlags = new HashMap<>();
        loadedFlags = new HashMap<>();
    }

    /**
     * @param urls 本地缓存广告对象
     */
    public final void registerResources(List<AdItem> urls) {
        // A null or empty list does nothing.
        if (canibalize(urls)) {
            return;
        }
        for (AdItem ad : urls) {
            if (ad == null) {
                continue;
            }
            String filePath = ad.getFilePath();
            // Existing entries are kept. For example, if setPathFlag already stored true for a
            // path, registering the same ad again leaves it true; only unseen paths start at
            // false.
            if (pathFlags != null && !pathFlags.containsKey(filePath)) {
                pathFlags.put(filePath, false);
            }
            String file_url = ad.getFileUrl();
            if (urlFlags != null && !urlFlags.containsKey(file_url)) {
                urlFlags.put(file_url, false);
            }
            List<String> lsts = resourceItems(ad);
            for (String lst : lsts) {
                if (!TextUtils.isEmpty(lst)) {
                    // The checker is queried only for URLs not yet in sharedFlags, so a URL
                    // already seen is never checked again and its stored answer stands.
                    if (sharedFlags != null && !sharedFlags.containsKey(lst)) {
                        boolean result = ResourceCheckerHolder.getInstance(SdkInfo.getInstance().getContext()).hasResource(lst);
                        sharedFlags.put(lst, result);
                    }
                }
            }
            String zipkey = ad.getZipKey();
            if (pendingFlags == null) {
                pendingFlags = new HashMap<>();
            }
            // Unlike the other maps, the zip-key flag is overwritten with false even when the key
            // was already present.
            pendingFlags.put(zipkey, false);
        }
    }

    private boolean canibalize(List<AdItem> ads){
        return ads == null || ads.size() == 0;
    }

    /**
     * Collects the non-empty URLs of every file in the ad's resource info, skipping null files and
     * null or empty URL lists. It returns an empty list, never null.
     */
    private List<String> resourceItems(AdItem ad){
        List<String> resources = new ArrayList<>();
        AdItem.ResourceItemInfo info = ad.getResourceInfo();
        if (info != null) {
            List<AdItem.ResourceItemInfo.ResourceFile> files = info.getFiles();
            if (files != null){
                for (AdItem.ResourceItemInfo.ResourceFile f : files){
                    if (f != null){
                        List<String> fileUrls = f.urls;
                        if (fileUrls != null && fileUrls.size() != 0){
                            for (String file_url : fileUrls){
                                if (!TextUtils.isEmpty(file_url)){
                                    resources.add(file_url);
                                }
                            }
                        }
                    }
                }
            }
        }
        return resources;
    }

    /**
     * 记录资源路径的缓存标记
     */
    public final void setPathFlag(String filePath, boolean isOk) {
        if (pathFlags == null) {
            pathFlags = new HashMap<>();
        }
        // Null or empty paths are stored as given; HashMap accepts a null key.
        pathFlags.put(filePath, isOk);
    }

    /**
     * 缓存广告的下载链接
     *
     * @param urlKey 资源下载url
     * @param isOk   资源是否缓存成功
     */
    public final void setUrlFlag(String urlKey, boolean isOk) {
        if (urlFlags == null) {
            urlFlags = new HashMap<>();
        }
        urlFlags.put(urlKey, isOk);
    }

    public final boolean getPathFlag(String filepath) {
        boolean ret = false;
        if (pathFlags != null && !TextUtils.isEmpty(filepath)) {
            if (pathFlags.containsKey(filepath)) {
                // Every put into this map stores a primitive boolean, so the value read for a
                // present key is never null when unboxed.
                ret = Boolean.valueOf(pathFlags.get(filepath));
            }
        }

        return ret;
    }

    /**
     * 判断资源是否已经加载
     *
     * @param resourcePath 资源key
     * @return 如果资源已标记为加载完毕，则true
     */
    public final boolean isLoaded(String resourcePath) {
        // A null or empty key is reported as not loaded.
        if (TextUtils.isEmpty(resourcePath)) {
            return false;
        }
        boolean hasloaded = false;

        if (loadedFlags.containsKey(resourcePath)) {
            // Values here come only from primitive booleans, so unboxing a present key never meets
            // null.
            hasloaded = loadedFlags.get(resourcePath);
        }
        return hasloaded;
    }

    /**
     * 标记资源是否已加载
     */
    public final void setLoadedFlag(String resourceKey, boolean isLoaded) {
        if (null == loadedFlags) {
            loadedFlags = new HashMap<>();
        }
        loadedFlags.put(resourceKey, isLoaded);
    }

    /**
     * 设置资源的准入状态
     */
    public final void setSharedFlag(String resourceKey, boolean isOk) {
        if (sharedFlags == null) {
            // Replacing the static map here affects every instance.
            sharedFlags = new HashMap<String, Boolean>();
        }
        sharedFlags.put(resourceKey, isOk);
    }

    public final boolean getUrlFlag(String key) {
        boolean ret = false;
        if (urlFlags != null && !TextUtils.isEmpty(key)) {
            if (urlFlags.containsKey(key)) {
                // Same lookup rule as getPathFlag: a key that is absent, null or empty yields
                // false, and stored values are never null.
                ret = Boolean.valueOf(urlFlags.get(key));
            }
        }

        return ret;
    }
}
