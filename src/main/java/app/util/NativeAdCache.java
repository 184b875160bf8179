/*
 * Keeps a process-wide cache of Facebook native ads behind a lazily created singleton. loadAds6
 * requests adsCount ads through a NativeAdsManager, and its listener merges the results into ads
 * and stamps lastLoadTime. fetchAds prunes invalidated ads and, when called with isAscending,
 * triggers a reload through the static adPositionResponse once the cache is empty or older than
 * cacheMinutes. isLoading stops fetchAds from starting overlapping loads, and it is cleared by
 * either listener callback.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.sky.sea.net.response.AdListPositionResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NativeAdCache {

    public static NativeAdCache instance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls create one instance.
     */
    public static NativeAdCache getInstance() {
        if (instance == null) {
            synchronized (NativeAdCache.class) {
                if (instance == null) {
                    instance = new NativeAdCache();
                }
            }
        }
        return instance;
    }

    public long lastLoadTime = 0;
    /**
     * Cache lifetime in minutes: 60, which becomes 3,600,000 ms in fetchAds.
     */
    public int cacheMinutes = 1 * 60;
    public int adsCount = 5;
    public List<NativeAd> ads = new ArrayList<>();
    public boolean isLoading = false;
    /**
     * Static, so it is shared by the class rather than the instance, and set only by the first
     * loadAds6 call that passes a position.
     */
    public static AdListPositionResponse adPositionResponse = null;
    public NativeAdsManager manager;

    /**
     * Shuffling happens before pruning, so callers get the ads in random order on every call. With
     * isAscending false, no reload is ever triggered.
     */
    public List<NativeAd> fetchAds(boolean isAscending, Context context) {
        Collections.shuffle(ads);
        Iterator<NativeAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isAdInvalidated()) {
                iterator.remove();
            }
        }
        // Stale or empty cache: start a reload and return a snapshot of the current ads
        if (isAscending) {
            if (ads.size() <= 0 || (System.currentTimeMillis() - lastLoadTime) >= (cacheMinutes * 60 * 1000)) {
                List<NativeAd> tempAds = new ArrayList<>();
                tempAds.addAll(ads);
                if (!isLoading) {
                    if (adPositionResponse != null) {
                        loadAds6(context, NativeAdCache.adPositionResponse);
                    }
                }
                // The copy keeps the returned list stable while a later load adds to ads.
                return tempAds;
            } else {
                return ads;
            }
        } else {
            return ads;
        }
    }

    public void setCacheMinutes(int cacheMinutes) {
        this.cacheMinutes = cacheMinutes;
    }

    public void setAdsCount(int adsCount) {
        this.adsCount = adsCount;
    }

    /**
     * A load starts only when the enable flag is "1" and the resource id is "2". The placement id
     * comes from the passed position, not the stored one. Each call creates a new manager, and any
     * exception is swallowed, leaving isLoading unchanged.
     */
    public void loadAds6(Context context, AdListPositionResponse adPositionResponse) {
        if (context != null && adPositionResponse != null) {
            if (NativeAdCache.adPositionResponse == null) {
                NativeAdCache.adPositionResponse = adPositionResponse;
            }
            if (adPositionResponse != null) {
                try {
                    String value = adPositionResponse.getEnableflag();
                    if ((value != null) && (!TextUtils.equals("", value)) && value.equals("1")
                            && adPositionResponse.getAdresourceid().equals("2")) {
                        manager = new NativeAdsManager(context,
                                adPositionResponse.getAdrespositionid(), adsCount);
                        manager.loadAds();
                        isLoading=true;
                        // The listener is attached after loadAds is called, and isLoading is
                        // raised immediately after the request.
                        manager.setListener(new NativeAdsManager.Listener() {
                            @Override
                            public void onAdError(AdError adError) {
                                isLoading=false;
                                AdReporter.reportFlow("review_new_list", "0",
                                        "0", "error code:" + adError.getErrorCode() +
                                                "error msg:" + adError.getErrorMessage());
                            }

                            @Override
                            public void onAdsLoaded() {
                                // lastLoadTime is updated only on a non-empty success. After an
                                // error or an empty result, fetchAds keeps seeing a stale cache
                                // and retries.
                                isLoading=false;
                                if (manager.getUniqueNativeAdCount() <= 0) {
                                    AdReporter.reportFlow("review_new_list", "0",
                                            "1", "");
                                    return;
                                }
                                // An incoming ad whose id is already cached replaces the old
                                // entry, and the new copy is appended at the end. For example,
                                // cached [A,B] plus loaded [B,C] gives [A,B,C], where B is the new
                                // object.
                                int count = manager.getUniqueNativeAdCount();
                                for (int i = 0; i < count; i++) {
                                    NativeAd ad = manager.nextNativeAd();
                                    NativeAd adToRemove = null;
                                    if (getAdList(NativeAdCache.this).size() > 0) {
                                        boolean needRemove = false;
                                        for (NativeAd inListAd : getAdList(NativeAdCache.this)) {
                                            if (ad.getId().equals(inListAd.getId())) {
                                                needRemove = true;
                                                adToRemove = inListAd;
                                                break;
                                            }
                                        }

                                        if (needRemove) {
                                            if (adToRemove != null) {
                                                getAdList(NativeAdCache.this).remove(adToRemove);
                                            }
                                        }
                                    }

                                    getAdList(NativeAdCache.this).add(ad);
                                }
                                lastLoadTime = System.currentTimeMillis();
                                AdReporter.reportFlow("review_new_list", count
                                        + "", "1", "");
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    public static List<NativeAd> getAdList(NativeAdCache cache) {
        return cache.ads;
    }

    public static NativeAdsManager getAdsManager(NativeAdCache cache) {
        return cache.manager;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setLoading(NativeAdCache cache, boolean loading) {
        return cache.isLoading = loading;
    }

    public static long setLastLoadTime(NativeAdCache cache, long time) {
        return cache.lastLoadTime = time;
    }
}
