/*
 * Keeps one Facebook NativeBannerAd per position key in static maps, with its last successful load
 * time and an in-flight flag. getCachedAd returns a cached ad only while it is valid and fresh.
 * Otherwise it starts loadAd, unless a load is already running, and returns null. loadAd reads the
 * position's settings from AdPositionHelper, creates or reuses the ad, and sets the flag. The
 * listener callbacks clear the flag and record the time. Every field is static, so all instances
 * share this state.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.sky.sea.net.response.AdListPositionResponse;

import java.util.HashMap;

/**
 * 按广告位缓存原生横幅广告
 */
public class AdCache {
    /**
     * Keyed by position. The entry is added before its first load completes, so its presence alone
     * does not mean the ad is ready.
     */
    public static HashMap<String, NativeBannerAd> adCache = new HashMap<String,NativeBannerAd>();
    /**
     * Written only in onAdLoaded, so a position whose loads keep failing has no time and always
     * counts as expired.
     */
    public static HashMap<String, Long> loadTimes = new HashMap<String,Long>();
    public static HashMap<String, Boolean> loadingFlags = new HashMap<String,Boolean>();

    public static int cacheMinutes = 20;

    /**
     * Each call builds a new object, but since all state is static every instance sees the same
     * cache.
     */
    public static AdCache getInstance() {
        synchronized (AdCache.class) {
            return new AdCache();
        }
    }

    public static HashMap getLoadingFlags() {
        return loadingFlags;
    }

    public static HashMap getLoadTimes() {
        return loadTimes;
    }

    public NativeBannerAd getCachedAd(Context context, final String position) {
        NativeBannerAd ad = adCache.isEmpty()? null: adCache.get(position);
        // A missing time becomes 0, which makes the elapsed time in the check below exceed any
        // cache window and forces a load.
        long cacheTime = loadTimes.isEmpty()? 0: (loadTimes.get(position) == null)? 0: loadTimes.get(position);
        boolean loading = loadingFlags.isEmpty()? false:(loadingFlags.get(position) == null)?false:loadingFlags.get(position);
        // With cacheMinutes 20 the window is 1,200,000 ms. An ad loaded at time t is returned up
        // to t+1,199,999 and reloaded from t+1,200,000. The first request for a position always
        // returns null, because loading is asynchronous.
        if(ad == null || ad.isAdInvalidated() || System.currentTimeMillis() - cacheTime >= cacheMinutes*60*1000) {
            if(loading == false){
                loadAd(context, position);
            }
            return null;
        }
        return ad;
    }

    public void loadAd(Context context, final String position) {
        if (context == null) return;
        AdListPositionResponse mAdPosition = AdPositionHelper.getAdPosition(position);
        try{
            if(mAdPosition != null) {
                String adFlag = mAdPosition.getEnableflag();
                if(adFlag != null && !TextUtils.equals("",adFlag)) {
                    // Loads only when enableflag is "1" and adresourceid is "2". A null
                    // adresourceid throws into the catch below, which logs and clears the flag.
                    if(adFlag.equals("1")){//判断开关是不是打开的
                        if (mAdPosition.getAdresourceid().equals("2")) {
                            NativeBannerAd nativeBannerAd;
                            // An existing object is reloaded in place, so an expired or
                            // invalidated ad is refreshed rather than replaced.
                            if (adCache.get(position) == null) {// 缓存该广告位的广告
                                nativeBannerAd = new NativeBannerAd(context, mAdPosition.getAdrespositionid());
                                adCache.put(position,nativeBannerAd);
                            }else{
                                nativeBannerAd = adCache.get(position);
                            }
                            // The flag is set before loadAd and cleared by onError,
                            // onAdLoaded or the catch below.
                            loadingFlags.put(position, true);
                            nativeBannerAd.loadAd(
                                    nativeBannerAd.buildLoadAdConfig()
                                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                            .withAdListener(new NativeAdListener() {
                                                @Override
                                                public void onMediaDownloaded(Ad ad) {
                                                }

                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                    loadingFlags.put(position,false);
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                    loadingFlags.put(position,false);
                                                    // Recording the time here, and not when loadAd is
                                                    // called, means freshness counts from the moment an
                                                    // ad actually arrived.
                                                    loadTimes.put(position, System.currentTimeMillis());
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                }
                                            })
                                            .build());
                        }
                    }
                }
            }
        }catch (Exception e){
            loadingFlags.put(position, false);
            Log.e("AdCache", "loadAd failed for position " + position, e);
        }
    }

    /**
     * This writes the static field, so the new window applies to every instance and every
     * position.
     */
    public void setCacheMinutes(int cacheMinutes) {
        this.cacheMinutes = cacheMinutes;
    }
}
