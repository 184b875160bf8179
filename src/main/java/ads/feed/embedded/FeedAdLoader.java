/*
 * A lazily created singleton that turns ad responses into feed or draw ad objects for a caller's
 * listener. Each load method sends one request through the shared AdRequester with its ad type, 5
 * for feed and 9 for draw. In the success callback it wraps each usable AdData, queues a video
 * preload when settings allow, and then reports either the list or an error. An empty or missing
 * response list yields error -3, and a response with no usable record yields -4. Feed loads also
 * report load time for bid requests.
 */
package ads.feed.embedded;

import sdk.openad.core.main.cache.VideoCache.PreloadTask;
import renbezo.core.sdk.ads.video.AdData;
import adsdk.internal.impl.ads.core.AdModel.AdResponse;
import sdk.openad.core.main.engine.AdRequester;
import sdk.openad.core.main.engine.ErrorMessages;
import sdk.openad.core.main.engine.SdkContext;
import sdk.openad.core.main.engine.video.preload.VideoPreloader;
import sdk.openad.core.main.report.EventReporter;
import sdk.openad.core.main.utils.AdUtils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CacheDirConstants;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed & Draw 广告加载器
 */
public class FeedAdLoader {

    /**
     * volatile lets double-checked locking in getInstance publish a fully constructed loader to
     * other threads.
     */
    public static volatile FeedAdLoader instance;
    public final AdRequester requestManager;

    public FeedAdLoader() {
        // The requester is fetched once, so every load goes through the same AdRequester.
        requestManager = SdkContext.getAdRequester();
    }

    public static FeedAdLoader getInstance() {
        if (instance == null) {
            synchronized (FeedAdLoader.class) {
                if (instance == null) {
                    instance = new FeedAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载 Feed 广告
     */
    public void loadFeedAd(final Context context, final AdSlot adSlot, final TTAdNative.FeedAdListener listener) {
        // Taken before the request, so the reported cost covers the full request and response
        // handling.
        final long startTime = System.currentTimeMillis();

        requestManager.requestAd(adSlot, null, 5, new AdRequester.Callback() {
            @Override
            public void onError(int errorCode, String message) {
                // Request errors are forwarded unchanged.
                listener.onError(errorCode, message);
            }

            @Override
            public void onSuccess(AdResponse responseInfo) {
                if (responseInfo.getAdList() == null || responseInfo.getAdList().isEmpty()) {
                    listener.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }

                List<AdData> dataList = responseInfo.getAdList();
                List<TTFeedAd> adList = new ArrayList<>(dataList.size());

                // A record is kept when it is a video ad or has valid material; any other record
                // is skipped, but it is still checked for preloading.
                for (AdData adData : dataList) {
                    // 视频广告
                    if (AdData.isVideoAd(adData)) {
                        adList.add(new EmbeddedFeedAd(context, adData, 5, adSlot));
                    }
                    else if (adData.hasValidMaterial()) {
                        adList.add(new EmbeddedFeedAd(context, adData, 5, adSlot));
                    }

                    // 视频预缓存
                    if (AdData.isVideoAd(adData) && adData.getVideoInfo() != null && adData.getVideoInfo().getVideoUrl() != null) {
                        int sdkId = AdUtils.parseSdkId(adData.getExtInfo());
                        // Preloading needs both the setting for this sdkId, keyed by its string
                        // form, and overall preload support.
                        if (SdkContext.getSettings().isPreloadEnabled(String.valueOf(sdkId)) && SdkContext.getSettings().isPreloadSupported()) {
                            PreloadTask cacheItem = new PreloadTask();
                            cacheItem.setUrl(adData.getVideoInfo().getVideoUrl());
                            cacheItem.setSize(adData.getVideoInfo().getVideoSize());
                            cacheItem.setFileHash(adData.getVideoInfo().getFileHash());
                            // Feed and draw preloads both use the feed cache directory.
                            cacheItem.setCacheDir(CacheDirConstants.getFeedCacheDir());
                            cacheItem.setCacheKey(adData.getVideoInfo().getCacheKey());
                            VideoPreloader.preload(cacheItem);
                        }
                    }
                }

                if (!adList.isEmpty()) {
                    // Bid 广告上报加载耗时
                    if (adSlot != null && !TextUtils.isEmpty(adSlot.getBidAdm())) {
                        long costTime = System.currentTimeMillis() - startTime;
                        EventReporter.reportLoadDuration(dataList.get(0), "embeded_ad", costTime);
                    }
                    listener.onFeedAdLoad(adList);
                } else {
                    // All records were rejected, so no ad list is delivered.
                    listener.onError(-4, ErrorMessages.getMessage(-4));
                }
            }
        });
    }

    /**
     * 加载 Draw 视频流广告
     */
    public void loadDrawFeedAd(final Context context, AdSlot adSlot, final TTAdNative.DrawFeedAdListener listener) {
        // Type 9 matches the type given to EmbeddedDrawFeedAd; this path records no load timing.
        requestManager.requestAd(adSlot, null, 9, new AdRequester.Callback() {
            @Override
            public void onError(int errorCode, String message) {
                listener.onError(errorCode, message);
            }

            @Override
            public void onSuccess(AdResponse responseInfo) {
                if (responseInfo.getAdList() == null || responseInfo.getAdList().isEmpty()) {
                    listener.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }

                List<AdData> dataList = responseInfo.getAdList();
                List<TTDrawFeedAd> adList = new ArrayList<>(dataList.size());

                for (AdData adData : dataList) {
                    // Unlike feed loading, a video ad is kept here only if it also has valid
                    // material.
                    if (adData.hasValidMaterial()) {
                        // No AdSlot is passed, so draw ads take autoplay from shouldAutoPlay
                        // rather than from the slot.
                        adList.add(new EmbeddedDrawFeedAd(context, adData, 9));
                    }

                    // 视频预缓存
                    if (AdData.isVideoAd(adData) && adData.getVideoInfo() != null && adData.getVideoInfo().getVideoUrl() != null) {
                        int sdkId = AdUtils.parseSdkId(adData.getExtInfo());
                        if (SdkContext.getSettings().isPreloadEnabled(String.valueOf(sdkId)) && SdkContext.getSettings().isPreloadSupported()) {
                            PreloadTask cacheItem = new PreloadTask();
                            cacheItem.setUrl(adData.getVideoInfo().getVideoUrl());
                            cacheItem.setSize(adData.getVideoInfo().getVideoSize());
                            cacheItem.setFileHash(adData.getVideoInfo().getFileHash());
                            cacheItem.setCacheDir(CacheDirConstants.getFeedCacheDir());
                            cacheItem.setCacheKey(adData.getVideoInfo().getCacheKey());
                            VideoPreloader.preload(cacheItem);
                        }
                    }
                }

                if (!adList.isEmpty()) {
                    // Called only with a non-empty list; an empty result goes to onError with -4.
                    listener.onDrawFeedAdLoad(adList);
                } else {
                    listener.onError(-4, ErrorMessages.getMessage(-4));
                }
            }
        });
    }
}
