/*
 * Loads one banner ad for a slot and turns it into a displayable object. A request goes through
 * the AdDataService, and only the first ad in the response is used. loadImage then downloads the
 * image of that ad's first material and pairs the bitmap with the ad data in a BannerAd.
 * loadBanner wraps that BannerAd in a DeviceInfo for the SDK's BannerAdListener and maps each
 * failure to an error code. loadBannerAd hands the BannerAd straight to a LoadCallback. A shared
 * singleton holds the Context only weakly, and every later getInstance call replaces it.
 */
package app.ad.banner;

import sdk.component.net.http.kit.base.DownloadResponse;
import app.util.support.AdLogger;
import renbezo.core.sdk.ads.video.AdData;
import adsdk.internal.impl.ads.core.AdModel.AdResponse;
import sdk.openad.core.main.engine.ErrorMessages;
import renbezo.core.sdk.ads.video.AdDataService;
import renbezo.core.sdk.ads.video.AdConfigManager;
import app.sdk.core.open.util.AdIdUtil;
import app.sdk.core.open.download.DownloadManager;
import app.sdk.core.open.download.ImageLoadCallback;
import app.ad.banner.BitmapResult;
import app.news.loader.AdEventTracker;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.ref.WeakReference;

public class BannerAdManager {
    /**
     * Held weakly so the shared instance does not keep a Context alive. It can read as null by the
     * time an image download finishes.
     */
    public WeakReference<Context> contextRef;
    public final AdDataService adLoader;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile BannerAdManager instance = null;

    public BannerAdManager(Context context) {
        contextRef = new WeakReference<>(context);
        adLoader = AdConfigManager.getAdDataService();
    }

    /**
     * The first call builds the instance under the class lock and re-checks the field inside it,
     * so two racing threads cannot create two managers. Every later call swaps in its own context
     * instead, so the stored context is always the one from the latest call.
     */
    public static BannerAdManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager(context);
                }
            }
        } else {
            instance.setContext(context);
        }
        return instance;
    }

    public final void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void loadBanner(@NonNull final AdSlot slot, @NonNull final TTAdNative.BannerAdListener listener) {
        // Recorded before the request, so the later bid time covers both the ad request and the
        // image download.
        final long loadStartTime = System.currentTimeMillis();
        adLoader.loadAd(slot, null, 1, new AdDataService.AdLoadCallback() {
            @Override
            public void onAdLoaded(AdResponse adList) {
                // A null or empty ad list is reported with the same code as an invalid ad, -4.
                if (adList.getAdList() == null || adList.getAdList().isEmpty()) {
                    AdLogger.log("BannerAdManager", "Banner ad parsing failed/ad is empty");
                    listener.onError(-4, ErrorMessages.getMessage(-4));
                    return;
                }

                final AdData adData = adList.getAdList().get(0);
                if (adData.isValid()) {
                    LoadCallback loadCallback = new LoadCallback() {
                        @Override
                        public void onLoaded(@NonNull BannerAd ad) {
                            // DeviceInfo is built from a live Context; if the Context has been
                            // collected, this branch ends here.
                            if (contextRef.get() == null) {
                                return;
                            }

                            DeviceInfo mTTBannerAd1 = new DeviceInfo(contextRef.get(), ad, slot);
                            // The load event is tracked only when the slot carries a non-empty bid
                            // adm. For example, a request started at 1000 ms whose image arrives
                            // at 1350 ms gives a bidTime of 350.
                            if (!TextUtils.isEmpty(slot.getBidAdm())) {
                                long bidTime = System.currentTimeMillis() - loadStartTime;
                                AdEventTracker.trackLoad(adData, AdIdUtil.getAdTypeId(1), bidTime);
                            }
                            listener.onBannerAdLoad(mTTBannerAd1);
                        }

                        @Override
                        public void onError() {
                            // Image download failures use -5, which separates them from the -4
                            // cases for an empty or invalid response.
                            listener.onError(-5, ErrorMessages.getMessage(-5));
                        }
                    };
                    loadImage(adData, loadCallback);
                } else {
                    AdLogger.log("BannerAdManager", "Banner ad parsing failed");
                    listener.onError(-4, ErrorMessages.getMessage(-4));
                }
            }

            @Override
            public void onError(int code, String message) {
                // Request errors pass to the listener with their original code and message, and
                // are logged after that.
                listener.onError(code, message);
                AdLogger.log("BannerAdManager", message + " " + code);
            }
        });
    }

    /**
     * Makes the same request as loadBanner but reports to a LoadCallback. It does no timing,
     * tracking or context check. The callback may be null, in which case failures are only logged.
     */
    public void loadBannerAd(@NonNull final AdSlot slot, final LoadCallback loadCallback) {
        adLoader.loadAd(slot, null, 1, new AdDataService.AdLoadCallback() {
            @Override
            public void onAdLoaded(AdResponse response) {
                // An empty response is reported through onError.
                if (response.getAdList() == null || response.getAdList().isEmpty()) {
                    AdLogger.log("BannerAdManager", "Banner ad parsing failed/ad is empty");
                    if (loadCallback != null) {
                        loadCallback.onError();
                    }
                    return;
                }

                final AdData adData = response.getAdList().get(0);
                if (adData.isValid()) {
                    loadImage(adData, loadCallback);
                } else {
                    AdLogger.log("BannerAdManager", "Banner ad parsing failed/ad is empty");
                    if (loadCallback != null) {
                        loadCallback.onError();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                AdLogger.log("BannerAdManager", message + "  " + code);
                if (loadCallback != null) {
                    loadCallback.onError();
                }
            }
        });
    }

    /**
     * Reads the first material without checking the list, so the ad must have at least one
     * material. onLoaded fires only with a non-null bitmap. A null result, a null bitmap or a
     * failed download calls onError, and a cancel calls neither.
     */
    public final void loadImage(@NonNull final AdData adData, @Nullable final LoadCallback loadCallback) {
        String url = adData.getMaterials().get(0).getImageUrl();
        DownloadManager.getInstance().getLoader().fetchBitmap(url, new ImageLoadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(BitmapResult result, boolean isProxyModel) {
                if (result != null && result.getBitmap() != null) {
                    if (loadCallback != null) {
                        BannerAd ad = new BannerAd(result.getBitmap(), adData);
                        loadCallback.onLoaded(ad);
                    }
                } else {
                    if (loadCallback != null) {
                        loadCallback.onError();
                    }
                }
            }

            @Override
            public void onFailure(DownloadResponse<Bitmap> response) {
                if (loadCallback != null) {
                    loadCallback.onError();
                }
            }

            @Override
            public void onCancel(DownloadResponse<Bitmap> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * onLoaded always receives a BannerAd built from a non-null bitmap. onError carries no code,
     * so loadBanner supplies its own, -5.
     */
    public interface LoadCallback {
        void onLoaded(@NonNull BannerAd ad);

        void onError();
    }
}
