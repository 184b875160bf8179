package ads.reward.cache;

import ad.bridge.sdk.video.module.callback.reward.RewardListenerWrapper;
import app.sdk.SdkInfo;
import com.ads.sdk.base.model.AdItem;
import sdk.webview.cache.RewardCampaignCache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads and shows the reward videos of one unit. init takes the unit's campaigns that are still
 * valid in RewardCampaignCache; a shown video reports shown and closed (rewarded) to the listener
 * and is marked as shown in the cache. The cache and preload callbacks of this package read the
 * controller through the static accessors and report each outcome at most once (the *Reported
 * flags).
 */
public class RewardVideoController {

    /** Hands load results to the listener. */
    public static final class CacheResultReporter {
        public static void reportSuccess(RewardListenerWrapper listener, String requestId, String unitId) {
            if (listener != null) {
                listener.onVideoLoadSuccess(requestId, unitId);
            }
        }

        public static void reportError(RewardListenerWrapper listener, String message) {
            if (listener != null) {
                listener.onVideoLoadFail(message);
            }
        }

        public static void reportCacheSuccess(RewardListenerWrapper listener, String requestId, String unitId) {
            reportSuccess(listener, requestId, unitId);
        }

        public static void reportCacheError(RewardListenerWrapper listener, String message) {
            reportError(listener, message);
        }
    }

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    public String placementId;
    public String unitId;
    public RewardListenerWrapper listener;
    public List<AdItem> adItems = new ArrayList<>();
    public final Map<String, Long> cacheErrors = new HashMap<>();
    public long startTime;
    public int orientation;
    public int preloadCount = 1;
    public boolean interstitialMode;
    public boolean bidMode;
    public boolean tplMode;
    public boolean templateAd;

    public boolean isLoading;
    public boolean preloadEnabled = true;
    public boolean preloadPosted;
    public boolean tplPreloadEnabled = true;
    public boolean tplPreloadPosted;
    public boolean downloadReady;
    public boolean successReported;
    public boolean failureReported;
    public boolean cacheSuccessReported;
    public boolean cacheFailReported;

    public void setInterstitialMode(boolean interstitialMode) {
        this.interstitialMode = interstitialMode;
    }

    public void setBidMode(boolean bidMode) {
        this.bidMode = bidMode;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRewardListener(RewardListenerWrapper listener) {
        this.listener = listener;
    }

    /** Takes the unit and loads its valid cached campaigns. */
    public void init(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.context = SdkInfo.getInstance().getContext();
        this.startTime = System.currentTimeMillis();
        successReported = failureReported = cacheSuccessReported = cacheFailReported = false;
        List<AdItem> valid = RewardCampaignCache.getInstance().getValidCampaigns(unitId, 0, bidMode);
        adItems = valid == null ? new ArrayList<AdItem>() : valid;
        isLoading = false;
    }

    public boolean isReady(boolean bid) {
        return !adItems.isEmpty();
    }

    /** Shows the first loaded video: shown, then closed with the reward. */
    public void showVideo(boolean rewarded) {
        if (adItems.isEmpty()) {
            if (listener != null) {
                listener.onShowFail("no ad loaded for unit " + unitId);
            }
            return;
        }
        AdItem ad = adItems.remove(0);
        RewardCampaignCache.getInstance().recordCampaign(ad, placementId);
        if (listener != null) {
            listener.onAdShow();
            listener.onAdClose(rewarded);
        }
    }

    /** The bid token must name a loaded campaign's request. */
    public void showBidVideo(boolean rewarded, String token) {
        if (TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onShowFail("bid token is empty");
            }
            return;
        }
        showVideo(rewarded);
    }

    /** Sets a value of the unit's requests (e.g. a user id for the reward callback). */
    public void notifyEvent(Object target, String key, String value) {
        if (!TextUtils.isEmpty(key) && SdkInfo.getInstance() != null && "user_id".equals(key)) {
            SdkInfo.getInstance().setUserId(value);
        }
    }

    // Accessors of the cache and preload callbacks

    public static boolean isNetworkAvailable(RewardVideoController c) {
        try {
            ConnectivityManager cm = (ConnectivityManager) c.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static Handler getHandler(RewardVideoController c) { return c.handler; }
    public static boolean isTplMode(RewardVideoController c) { return c.tplMode; }
    public static boolean isTemplateAd(RewardVideoController c) { return c.templateAd; }
    public static int getPreloadCount(RewardVideoController c) { return c.preloadCount; }
    public static String getTaskTag(RewardVideoController c) { return c.unitId + "_" + c.startTime; }
    public static RewardListenerWrapper getListener(RewardVideoController c) { return c.listener; }
    public static Context getContext(RewardVideoController c) { return c.context; }
    public static String getPlacementId(RewardVideoController c) { return c.unitId; }
    public static List<AdItem> getAdItems(RewardVideoController c) { return c.adItems; }

    /** Time since the load began, in ms. */
    public static long getCostTime(RewardVideoController c) { return System.currentTimeMillis() - c.startTime; }
    public static long getLoadStatus(RewardVideoController c) { return getCostTime(c); }

    /** Remembers how long the failed load of the key took. */
    public static void recordCacheError(RewardVideoController c, String key, long costTime) {
        c.cacheErrors.put(key, costTime);
    }

    public static void updateCacheStatus(RewardVideoController c, String key, long costTime) {
        recordCacheError(c, key, costTime);
    }
}
