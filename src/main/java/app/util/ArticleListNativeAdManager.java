/*
 * Keeps one process-wide cache of Facebook native ads for an article list and refills it through a
 * NativeAdsManager. fetchAds shuffles the cache and drops invalidated ads. When loading is allowed
 * and the cache is empty or older than cacheMinutes, fetchAds starts a reload and returns a copy
 * of the current cache. A reload needs the position response that loadAds5 stores, so loadAds5
 * must run once before fetchAds can reload. The load callback merges new ads into the shared list
 * by id, stamps lastLoadTime and reports the result to AdReporter.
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

public class ArticleListNativeAdManager {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    public static ArticleListNativeAdManager instance;

    public NativeAdsManager adsManager;
    /**
     * Epoch millis of the last load that returned at least one ad; 0 until then.
     */
    public long lastLoadTime = 0;
    public int cacheMinutes = 60;
    /**
     * Number of ads requested per load; read only when loadAds5 builds a new manager.
     */
    public int adCount = 5;

    /**
     * Set only by the first loadAds5 call that has a non-null response, and reused by every reload
     * from fetchAds, so later responses do not replace it.
     */
    public static AdListPositionResponse lastResponse;

    /**
     * Shared cache, changed by fetchAds and by the load callback; callers may receive this list
     * itself.
     */
    public List<NativeAd> ads = new ArrayList<>();

    /**
     * True from the loadAds call until onAdsLoaded or onAdError runs; while set, fetchAds starts
     * no new load.
     */
    public boolean loading = false;


    public static ArticleListNativeAdManager getInstance() {
        if (instance == null) {
            synchronized (ArticleListNativeAdManager.class) {
                if (instance == null) {
                    instance = new ArticleListNativeAdManager();
                }
            }
        }
        return instance;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setCacheMinutes(int cacheMinutes) {
        this.cacheMinutes = cacheMinutes;
    }

    public List<NativeAd> fetchAds(boolean canLoad, Context context) {
        // Shuffles in place, so each call sees a different order of the same ads.
        Collections.shuffle(ads);

        //remove invalid ads object
        Iterator<NativeAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            NativeAd next = iterator.next();
            if (next.isAdInvalidated()) {
                iterator.remove();
            }
        }


        // With canLoad false, the pruned cache is returned as is and no load starts.
        if (canLoad) {
            //While the cached ads are younger than cacheMinutes, don't load
            if (ads.size() > 0) {
                long current = System.currentTimeMillis();
                // With cacheMinutes 60 the limit is 60*60*1000 = 3,600,000 ms, so a cache loaded
                // 30 minutes ago is returned without a reload.
                if (current - lastLoadTime < cacheMinutes * 60 * 1000) {
                    return ads;
                }
            }


            // return a copy of the current ads while a reload is started
            List<NativeAd> ads2 = new ArrayList<>();
            ads2.addAll(ads);

            // No reload starts until a response has been stored.
            if (!loading && lastResponse != null) {
                loadAds5(context, lastResponse);
            }

            return ads2;
        } else {
            return ads;
        }
    }

    public void loadAds5(Context context, AdListPositionResponse response) {
        if (context == null || response == null) {
            return;
        }

        if (lastResponse == null) {
            lastResponse = response;
        }

        if (response == null) {
            return;
        }
        try {
            String enableflag = response.getEnableflag();
            if (enableflag != null && !TextUtils.equals("", enableflag)) {
                // A manager is built only when enableflag is "1" and the resource id is "2"; any
                // other value leaves the cache unchanged.
                if (enableflag.equals("1")) {
                    if (response.getAdresourceid().equals("2")) {
                        final NativeAdsManager manager = new NativeAdsManager(
                                context,
                                response.getAdrespositionid(),
                                adCount);
                        adsManager = manager;
                        adsManager.loadAds();
                        loading = true;

                        adsManager.setListener(new NativeAdsManager.Listener() {
                            @Override
                            public void onAdsLoaded() {
                                loading = false;

                                if (manager.getUniqueNativeAdCount() > 0) {
                                    int uniqueNativeAdCount = manager.getUniqueNativeAdCount();
                                    for (int i = 0; i < uniqueNativeAdCount; i++) {
                                        NativeAd ad = manager.nextNativeAd();

                                        // replace an older copy of the same ad
                                        NativeAd objectToRemove = null;
                                        boolean hasFound = false;
                                        // Keeps one entry per ad id: a cached ad with the same id
                                        // is removed before the new one is appended, so a cache
                                        // [A,B] plus loaded [B,C] becomes [A,B,C] with the new B.
                                        if (ads.size() >0) {
                                            for (NativeAd ad2 : ads) {
                                                if (ad.getId().equals(ad2.getId())) {
                                                    hasFound = true;
                                                    objectToRemove = ad2;
                                                    break;
                                                }
                                            }
                                        }
                                        if (hasFound && objectToRemove != null) {
                                            ads.remove(objectToRemove);
                                        }
                                        ads.add(ad);
                                    }
                                    lastLoadTime = System.currentTimeMillis();

                                    // Reports the unique ad count and success flag "1".
                                    AdReporter.reportFlow("articlelist_inner", uniqueNativeAdCount + "", "1", "");

                                } else {
                                    AdReporter.reportFlow("articlelist_inner", "0", "1", "");

                                }
                            }

                            @Override
                            public void onAdError(AdError adError) {
                                loading = false;
                                // Reports zero ads, failure flag "0", and the SDK error code and
                                // message.
                                AdReporter.reportFlow("articlelist_inner", "0", "0", "error code:" +
                                        adError.getErrorCode() + "error msg:" + adError.getErrorMessage());
                            }
                        });

                    }
                }
            }

        } catch (Exception e) {
        }

    }

}
