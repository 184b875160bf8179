/*
 * Runs one express-ad load at a time and turns the returned ad data into view objects for the
 * caller. loadAds records the slot, type value, listener and callback, then requestAds asks the
 * AdDataService. A non-empty response is preloaded and handed to deliverResults, while any failure
 * goes to handleError. Both endings clear isLoading with getAndSet, so only the first outcome of a
 * load reaches the listener and callback, and both endings call reset. Each instance sits in the
 * static instances set from construction until reset unregisters it.
 */
package adsdk.internal.impl.ads.core.express;

import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdDataService;
import sdk.openad.core.main.engine.ErrorMessages;
import renbezo.core.sdk.ads.video.AdData;
import adsdk.internal.impl.ads.core.AdModel.AdLoadParams;
import renbezo.core.sdk.ads.video.AdData.AdMaterial;
import adsdk.internal.impl.ads.core.AdModel.AdResponse;
import adsdk.internal.impl.ads.core.draw.DrawAd;
import adsdk.internal.impl.ads.core.draw.DrawVideoAd;
import adsdk.internal.impl.ads.core.feed.NativeExpressAd;
import adsdk.openad.core.express.nativead.video.NativeVideoExpressAd;
import sdk.openad.core.main.engine.video.preload.VideoPreloader;
import app.sdk.core.open.download.DownloadManager;
import app.image.ImageLoader;
import sdk.openad.core.main.report.EventReporter;
import app.news.loader.AdEventTracker;
import app.sdk.core.open.util.AdIdUtil;
import sdk.openad.core.main.utils.AdUtils;
import sdk.openad.core.main.cache.VideoCache.PreloadTask;
import app.util.support.AdLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CacheDirConstants;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExpressAdLoadManager {

    /**
     * True from loadAds until the first result or error. It rejects overlapping loads and lets
     * only one outcome per load be delivered.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public AdSlot adSlot;
    /**
     * Chooses the view class in createExpressView and is reported as the ad type in events.
     * loadAds overwrites the default of 5.
     */
    public int adCount = 5;
    /**
     * Both lists are set from the same response. cachedAdList feeds preloading and the request id
     * in reportLoadEvent, while adList feeds delivery.
     */
    public List<AdData> cachedAdList;
    public List<AdData> adList;
    public TTAdNative.NativeExpressAdListener adListener;
    public LoadCallback loadCallback;
    /**
     * Static strong references keep managers reachable while a load is pending. The constructor
     * adds each instance and reset removes it, so an instance that never reaches reset stays in
     * the set.
     */
    public static Set<ExpressAdLoadManager> instances = Collections.synchronizedSet(new HashSet<ExpressAdLoadManager>());
    public Context appContext;
    public ScheduledFuture<?> timeOutFuture = null;
    public ScheduledFuture<?> checkValidFuture = null;
    public ScheduledFuture<?> checkValidDoneFuture = null;
    /**
     * Set in loadAds. deliverResults subtracts it from the delivery time to get the load duration.
     */
    public long requestTimeMillis = 0;
    public final AdDataService adLoader = AdConfigManager.getAdDataService();

    public ExpressAdLoadManager(Context context) {
        // Keeping the application context means a passed-in Activity is not retained by this
        // long-lived object. A null argument falls back to the SDK's configured context.
        if (context != null) {
            appContext = context.getApplicationContext();
        } else {
            appContext = AdConfigManager.getContext();
        }
        // 加载结束前保持强引用
        instances.add(this);
    }

    /**
     * 创建 ExpressAdLoadManager 实例
     *
     * @param context 上下文,可为 null
     * @return ExpressAdLoadManager 实例
     */
    public static ExpressAdLoadManager create(Context context) {
        return new ExpressAdLoadManager(context);
    }

    public interface LoadCallback {

        void onAdsLoaded(List<AdData> adDataList);

        void onAdsFailed();
    }

    public final void unregister() {
        instances.remove(this);
    }

    /**
     * 取消超时任务
     * @param mayInterruptIfRunning 取消标识
     */
    public final void cancelTimeOutTask(boolean mayInterruptIfRunning) {
        // Cancels only a task that exists and is not yet cancelled. Any exception from cancel is
        // swallowed so reset can go on to its next steps.
        try {
            if (timeOutFuture != null && !timeOutFuture.isCancelled()) {
                boolean cancelResult = timeOutFuture.cancel(mayInterruptIfRunning);
                AdLogger.debug("ExpressAdLoadManager", "TimeOutFutureTask-->cancel......success=" + cancelResult);
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * 创建 TTNativeExpressAd
     *
     * @param adData AdData
     * @return TTNativeExpressAd
     */
    public final TTNativeExpressAd createExpressView(AdData adData) {
        // adCount picks the class. 9 gives DrawVideoExpressAd, while 5, 2 and 1 each choose a
        // video or non-video class by whether getVideo() is null. For example, adCount 2 with a
        // video gives NativeVideoExpressAd. Any other value returns null.
        switch (adCount) {
            case 9:
                return new DrawVideoExpressAd(appContext, adData, adSlot);
            case 5:
                if (adData.getVideo() != null) {
                    return new ExpressAdView(appContext, adData, adSlot);
                } else {
                    return new ConnectionReleaseTask(appContext, adData, adSlot);
                }
            case 2:
                if (adData.getVideo() != null) {
                    return new NativeVideoExpressAd(appContext, adData, adSlot);
                } else {
                    return new NativeExpressAd(appContext, adData, adSlot);
                }
            case 1:
                if (adData.getVideo() != null) {
                    return new DrawVideoAd(appContext, adData, adSlot);
                } else {
                    return new DrawAd(appContext, adData, adSlot);
                }
            default:
                return null;
        }
    }

    /**
     * 取消CheckValid任务
     * @param mayInterruptIfRunning 取消标识
     */
    public final void cancelCheckValidTask(boolean mayInterruptIfRunning) {
        try {
            if (checkValidFuture != null && !checkValidFuture.isCancelled()) {
                boolean cancelResult = checkValidFuture.cancel(mayInterruptIfRunning);
                AdLogger.debug("ExpressAdLoadManager", "CheckValidFutureTask-->cancel......success=" + cancelResult);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 预加载图片和视频
     */
    public final void preloadImages() {
        // Nothing is cached before a successful response, and after reset the list is empty, so
        // the loop then does nothing.
        if (cachedAdList == null) {
            return;
        }
        for (AdData adData : cachedAdList) {
            if (adData.isImageAd() && adData.getImageList() != null && !adData.getImageList().isEmpty()) {
                for (AdMaterial material : adData.getImageList()) {
                    if (!TextUtils.isEmpty(material.getUrl())) {
                        // Requests each image at its material size with a listener that ignores
                        // the result, only to start the fetch ahead of rendering.
                        DownloadManager.getInstance().getImageLoader().getCenterInside(material.getUrl(), ImageLoader.createEmptyListener(), material.getWidth(), material.getHeight());
                    }
                }
            }
            if (AdData.isVideoAd(adData) && adData.getVideo() != null && adData.getVideo().getVideoUrl() != null) {
                int adId = AdUtils.parseSdkId(adData.getExtInfo());
                // Video is preloaded only when the settings allow it for the sdk id parsed from
                // the ad's ext info and preloading is enabled overall.
                boolean preloadVideoEnable = AdConfigManager.getSettings().isVideoPreloadAllowed(String.valueOf(adId)) && AdConfigManager.getSettings().isVideoPreloadEnabled();
                if (preloadVideoEnable) {
                    // The task takes the URL, hash, file size and preload size from the ad's video
                    // and targets the feed cache directory.
                    PreloadTask videoTask = new PreloadTask();
                    videoTask.setUrl(adData.getVideo().getVideoUrl());
                    videoTask.setFileHash(adData.getVideo().getFileHash());
                    videoTask.setFileSize(adData.getVideo().getFileSize());
                    videoTask.setCacheDir(CacheDirConstants.getFeedCacheDir());
                    videoTask.setPreloadSize(adData.getVideo().getPreloadSize());
                    VideoPreloader.preload(videoTask);
                }
            }
        }
    }

    /**
     * 在主线程回调加载结果
     */
    public final void deliverResults() {
        // 如果是同一次load 有多次回调，只有第一次有效
        if (isLoading.getAndSet(false)) {
            // The listener and callback run on the main thread, whatever thread the loader's
            // callback arrived on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (adList != null && adList.size() > 0) {
                        if (ExpressAdLoadManager.this.adListener != null) {
                            List<TTNativeExpressAd> expressAdList = new ArrayList<>(adList.size());
                            for (AdData ad : adList) {
                                // Views are built here on the main thread, one per AdData in list
                                // order, by the current adCount.
                                expressAdList.add(createExpressView(ad));
                            }
                            if (!expressAdList.isEmpty()) {
                                // Load duration is tracked only for slots with a non-empty bid
                                // adm. For example, a request at 1000 ms delivered at 1350 ms
                                // reports 350 ms.
                                if (!TextUtils.isEmpty(adSlot.getBidAdm())) {
                                    long currentTime = System.currentTimeMillis();
                                    long reqCost = currentTime - requestTimeMillis;
                                    AdEventTracker.trackLoadDuration(adList.get(0), AdIdUtil.toTypeName(adCount), reqCost);
                                }
                                adListener.onNativeExpressAdLoad(expressAdList);
                            } else {
                                // Error 103 is sent to the listener and reported when no views
                                // were built.
                                adListener.onError(103, ErrorMessages.getMessage(103));
                                reportLoadEvent(103);
                            }
                        }
                        // The callback runs after the listener and still gets onAdsLoaded even
                        // when the listener received error 103.
                        if (loadCallback != null) {
                            loadCallback.onAdsLoaded(new ArrayList<>(adList));
                        }
                    } else {
                        // A null or empty list sends error 108 to the listener and reports it. The
                        // callback only learns that the load failed.
                        if (adListener != null) {
                            adListener.onError(108, ErrorMessages.getMessage(108));
                            reportLoadEvent(108);
                        }
                        if (loadCallback != null) {
                            loadCallback.onAdsFailed();
                        }
                    }
                    // reset runs after both callbacks return, unless a new load has started. It
                    // clears adList, not the copy passed to onAdsLoaded.
                    if (!isLoading.get()) {
                        reset();
                    }
                }
            });
        }
    }

    /**
     * Same as loadAds but with no LoadCallback, so only the listener hears the outcome.
     */
    public void loadAdsWithDefaults(AdSlot adSlot, int adCount, @NonNull TTAdNative.NativeExpressAdListener listener, int thirdMaxLoadLimit) {
        loadAds(adSlot, adCount, listener, null, thirdMaxLoadLimit);
    }

    /**
     * 加载广告
     *
     * @param adSlot             广告位置
     * @param adCount            广告类型
     * @param listener           NativeExpressAdListener
     * @param callback           加载回调
     */
    public void loadAds(AdSlot adSlot, int adCount, @Nullable TTAdNative.NativeExpressAdListener listener, @Nullable LoadCallback callback, int thirdMaxLoadLimit) {
        // A call while a load is pending returns without any callback, and its slot and listener
        // are dropped.
        if (isLoading.get()) {
            AdLogger.debug("ExpressAdLoadManager", "express ad is loading...");
            return;
        }
        // All fields are stored before requestAds, since the loader's callbacks and deliverResults
        // read them.
        requestTimeMillis = System.currentTimeMillis();
        this.adCount = adCount;
        isLoading.set(true);
        this.adSlot = adSlot;
        this.adListener = listener;
        this.loadCallback = callback;

        // 广告加载
        requestAds(adSlot, listener);
    }

    /**
     * Ends a load. It empties the ad lists, cancels the three scheduled tasks with interruption,
     * and drops the static reference. Both outcome paths call it, but deliverResults skips it when
     * a new load has already started.
     */
    public final void reset() {
        if (cachedAdList != null) {
            cachedAdList.clear();
        }
        if (adList != null) {
            adList.clear();
        }
        cancelCheckValidTask(true);
        cancelCheckValidDoneTask(true);
        cancelTimeOutTask(true);
        unregister();
    }

    public final void handleError(int code, String message) {
        // Only the first outcome of a load gets through, and later errors or results are ignored.
        // Unlike deliverResults, the callbacks run on the calling thread, and reset follows at
        // once.
        if (isLoading.getAndSet(false)) {
            if (adListener != null) {
                adListener.onError(code, message);
            }
            if (loadCallback != null) {
                loadCallback.onAdsFailed();
            }
            reset();
        }
    }

    /**
     * 取消CheckValidDone任务
     * @param mayInterruptIfRunning 取消标识
     */
    public final void cancelCheckValidDoneTask(boolean mayInterruptIfRunning) {
        try {
            if (checkValidDoneFuture != null && !checkValidDoneFuture.isCancelled()) {
                boolean cancelResult = checkValidDoneFuture.cancel(mayInterruptIfRunning);
                AdLogger.info("ExpressAdLoadManager", "CheckValidDoneFutureTask-->cancel.....success=" + cancelResult);
            }
        } catch (Throwable ignored) {
        }
    }

    public final void reportLoadEvent(int code) {
        // The request id stays empty when no ads were cached. deliverResults reports before reset,
        // so a cached list is still present at that point.
        String requestId = "";
        if (cachedAdList != null && cachedAdList.size() > 0) {
            requestId = AdUtils.parseRequestId(cachedAdList.get(0).getExtInfo());
        }
        EventReporter.LoadEvent<EventReporter.LoadEvent> loadEvent = EventReporter.LoadEvent.create();
        loadEvent.setAdType(adCount);
        loadEvent.setCodeId(adSlot.getCodeId());
        loadEvent.setRequestId(requestId);
        loadEvent.setErrorCode(code);
        loadEvent.setErrorMessage(ErrorMessages.getMessage(code));
        EventReporter.getInstance().report(loadEvent);
    }

    public final void requestAds(AdSlot adSlot, TTAdNative.NativeExpressAdListener adListener) {
        // A null slot issues no request and ends the load as failed.
        if (adSlot == null){
            handleError(108, ErrorMessages.getMessage(108));
            return;
        }
        AdLoadParams params = new AdLoadParams();
        params.loadType = 2;
        adLoader.loadAd(adSlot, params, adCount, new AdDataService.AdLoadCallback() {
            @Override
            public void onAdLoaded(AdResponse response) {
                // A null or empty ad list is ended as error -3 rather than as a successful load
                // with nothing to show.
                if (response.getAdList() == null || response.getAdList().isEmpty()) {
                    handleError(-3, ErrorMessages.getMessage(-3));
                    return;
                }
                // Preloading starts before delivery and runs on whatever thread the loader calls
                // back on.
                cachedAdList = response.getAdList();
                adList = response.getAdList();
                preloadImages();
                deliverResults();
            }

            @Override
            public void onError(int code, String message) {
                // Loader errors pass through with their own code and message.
                handleError(code, message);
            }
        });
    }
}
