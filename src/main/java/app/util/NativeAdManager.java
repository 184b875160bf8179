/*
 * Keeps a process-wide cache of native ads from the Facebook ads SDK. loadAds2 checks an
 * ad-position config, asks a NativeAdsManager for up to adCount ads, and in its listener merges
 * the results into nativeAds by id and reports through AdReporter. getAds drops invalidated ads
 * and, in cache mode, starts a reload once the cache is empty or older than cacheMinutes, using
 * the config saved by the first loadAds2 call. The loading flag stops getAds from starting a
 * second load while one is pending.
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

public class NativeAdManager {

  public static NativeAdManager instance;
  public long lastLoadTime = 0L;
  public int cacheMinutes = 60;
  public int adCount = 5;
  public NativeAdsManager nativeAdsManager;
  public List<NativeAd> nativeAds = new ArrayList<NativeAd>();
  public boolean loading = false;
  /**
   * Static, and set only by the first loadAds2 call with a non-null config; getAds needs it to
   * trigger reloads.
   */
  public static AdListPositionResponse adListConfig;

  public static NativeAdManager getInstance() {
    if (instance == null) {
      synchronized (NativeAdManager.class) {
        if (instance == null) {
          instance = new NativeAdManager();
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

  public List<NativeAd> getAds(boolean cacheLoading, Context context) {
    // Shuffles in place, so the shared list's order changes on every call.
    Collections.shuffle(nativeAds); // 随机打乱缓存的广告顺序

    Iterator<NativeAd> iterator = nativeAds.iterator();

    while (iterator.hasNext()) {
      NativeAd ad = iterator.next();
      if (ad.isAdInvalidated()) {
        iterator.remove();
      }
    }

    if (!cacheLoading) {
      // Returns the shared list itself, not a copy, so callers see later merges and removals.
      return nativeAds;
    } else {
      if (nativeAds.size() > 0) {
        // With the default 60 minutes the window is 3,600,000 ms; a non-empty list loaded within
        // it is returned as is, with no reload.
        if (System.currentTimeMillis() - lastLoadTime < cacheMinutes * 60 * 1000) {
          return nativeAds;
        }
      }

      // Otherwise a snapshot is returned while a reload starts, unless one is already loading or
      // no config was ever saved.
      List<NativeAd> list = new ArrayList<NativeAd>();
      list.addAll(nativeAds);
      if (!loading) {
        if (adListConfig != null) {
          loadAds2(context, adListConfig);
        }
      }

      return list;
    }
  }

  public void loadAds2(final Context context, AdListPositionResponse config) {

    if (context == null || config == null) {
      return;
    }
    if (adListConfig == null) {
      adListConfig = config;
    }

    if (config != null) {
      try {

        String enableflag = config.getEnableflag();
        // Only enableflag "1" with resourceid "2" goes on to load; any other value returns without
        // loading.
        if (enableflag == null || TextUtils.equals("", enableflag) || !enableflag.equals("1")) {
          return;
        }
          String resourceid = config.getAdresourceid();
          if (!resourceid.equals("2")) {//Facebook模式
              return;
          }

          String placeid = config.getAdrespositionid();

          // Each load replaces the previous NativeAdsManager; placeid and adCount set the
          // placement and how many ads to request.
          nativeAdsManager = new NativeAdsManager(context, placeid, adCount);
          nativeAdsManager.loadAds();
          loading = true;
          nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
              loading = false;
              if (nativeAdsManager.getUniqueNativeAdCount() <= 0) {
                AdReporter.reportFlow("find_list", "0", "1","");
                return;
              }

              int uniqueNativeAdCount = nativeAdsManager.getUniqueNativeAdCount();
              for (int i = 0; i < uniqueNativeAdCount; i++) {

                NativeAd nativeAd = nativeAdsManager.nextNativeAd();
                boolean contains = false;
                NativeAd oldNativeAd = null;
                if (nativeAds.size() > 0) {
                  Iterator<NativeAd> iterator = nativeAds.iterator();
                  while (iterator.hasNext()) {
                    NativeAd nativeAd2 = iterator.next();
                    // An ad whose id is already cached replaces the old entry, so the list keeps
                    // one ad per id, with the newest moved to the end.
                    String id = nativeAd.getId();
                    if (id.equals(nativeAd2.getId())) {
                      contains = true;
                      oldNativeAd = nativeAd2;
                      break;
                    }
                  }
                }

                if (contains && oldNativeAd != null) {
                  nativeAds.remove(oldNativeAd);
                }
                nativeAds.add(nativeAd);
              }

              // Set only after a non-empty load, so an empty result or an error leaves the cache
              // due for reload on the next getAds(true).
              lastLoadTime = System.currentTimeMillis();
              AdReporter.reportFlow("find_list", "" + uniqueNativeAdCount, "1","");
            }

            @Override
            public void onAdError(AdError adError) {
              loading = false;
              AdReporter.reportFlow("find_list", "0", "0","error code:"+adError.getErrorCode()+"error msg:"+adError.getErrorMessage());
            }
          });

      } catch (Exception e) {
      }
    }
  }
}
