package app.template.preload;

import ad.video.info.AdInfoCallback;
import app.ads.core.model.AdPayload;
import app.campaign.quota.CampaignRequestFactory;
import app.campaign.request.DefaultRequestDispatcher;
import app.http.call.util.CallUtil;
import app.sqlite.helper.CampaignDao;
import app.sqlite.helper.ContextProvider;
import com.ads.sdk.base.model.AdItem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One load of reward-video ads for a unit: the ads the server returned, the ids of the request and
 * what has been reported to its listener. The download and preload callbacks read it through the
 * static accessors and report success or failure at most once each (successReported,
 * failureReported / errorReported).
 */
public class AdRequestTask {

    /** Hands the request's outcome to its listener. */
    public static final class Notifier {
        public final CacheCallback listener;

        public Notifier(CacheCallback listener) {
            this.listener = listener;
        }

        public void notifySuccess() {
            listener.onSuccess();
        }

        public void notifyError(String error) {
            listener.onError(error);
        }
    }

    public final String unitId;
    public final Handler handler;
    public CacheCallback listener;
    public Context context;
    public String placementId;
    public boolean silent;
    public final long startTime = System.currentTimeMillis();
    public String requestId;
    public String sessionId;
    public String cacheKey;
    public String templateUrl;
    public String templateId;
    public String extra;
    public String cachedTemplate;
    public int loadType;
    public int timeout = 60;
    public boolean debug;
    public boolean cacheEnabled = true;
    public boolean templateMode;
    public List<AdItem> campaigns = new ArrayList<>();
    public List<AdItem> failedList = new ArrayList<>();
    public List<AdItem> loadedItems = new ArrayList<>();

    public boolean successReported;
    public boolean failureReported;
    public boolean errorReported;
    public boolean cacheReported;
    public boolean tplLoading;
    public boolean tplPending;
    public boolean tplNotified;
    public boolean preloadReady;
    public boolean preloadEnabled;
    public boolean preloadStarted;

    public AdRequestTask(String unitId, Handler handler, CacheCallback listener) {
        this.unitId = unitId;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    public AdRequestTask(Context context, String placementId, String unitId) {
        this(unitId, null, null);
        this.context = context;
        this.placementId = placementId;
    }

    /** Marks a background refill. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(CacheCallback callback) {
        this.listener = callback;
    }

    /**
     * Asks the ad server for the unit's ads and stores them for the unit as fresh rows. The
     * listener hears each ad's id and then success, or the error.
     */
    public void execute(int loadType, int timeoutMillis, boolean debug) {
        this.loadType = loadType;
        this.timeout = timeoutMillis;
        this.debug = debug;
        AdInfoCallback callback = new AdInfoCallback() {
            @Override
            public void onDataLoaded(AdPayload payload) {
                requestId = payload.getRequestId();
                CampaignDao dao = CampaignDao.getInstance(ContextProvider.getInstance(context));
                if (dao != null) {
                    dao.saveCampaigns(unitId, payload.getAds(), null, 0);
                }
                reportAds(AdRequestTask.this, payload.getAds());
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorString) {
                if (listener != null) {
                    listener.onError(errorString);
                }
            }
        };
        callback.placementId = placementId;
        callback.requestUnitId = unitId;
        callback.setUnitId(unitId);
        new DefaultRequestDispatcher(context).sendPlain(1, CallUtil.getInstance().buildUrl(null),
                CampaignRequestFactory.create(false, context, unitId, 1, 0, null), callback);
    }

    /**
     * True when the request's ads are ready to show: all of them with requireAll, else at least
     * minCount of them (one at least). An ad is ready once its template is preloaded or when it has
     * no resource to load.
     */
    public boolean isReady(List<AdItem> ads, boolean requireAll, int minCount) {
        if (ads == null || ads.isEmpty()) {
            return false;
        }
        int ready = 0;
        for (AdItem ad : ads) {
            if (ad != null && (ad.getReady() || ad.getResource() == null
                    || TextUtils.isEmpty(ad.getResource().getUrl()))) {
                ready++;
            }
        }
        return requireAll ? ready == ads.size() : ready >= Math.max(minCount, 1);
    }

    public boolean isCampaignReady(List<AdItem> ads, boolean requireAll, int minCount) {
        return isReady(ads, requireAll, minCount);
    }

    public boolean checkAdReady(List<AdItem> ads, boolean requireAll, int minCount) {
        return isReady(ads, requireAll, minCount);
    }

    public boolean checkAllReady(List<AdItem> ads, boolean requireAll, int minCount) {
        return isReady(ads, requireAll, minCount);
    }

    public boolean tryCache(List<AdItem> ads, boolean requireAll, int minCount) {
        return isReady(ads, requireAll, minCount);
    }

    // Accessors of the callbacks

    public static String getUnitId(AdRequestTask r) { return r.unitId; }
    public static String getRequestId(AdRequestTask r) { return r.requestId; }
    public static String getSessionId(AdRequestTask r) { return r.sessionId; }
    public static String getCacheKey(AdRequestTask r) { return r.cacheKey; }
    public static String getTemplateUrl(AdRequestTask r) { return r.templateUrl; }
    public static String getTemplateId(AdRequestTask r) { return r.templateId; }
    public static String getExtra(AdRequestTask r) { return r.extra; }
    public static int getLoadType(AdRequestTask r) { return r.loadType; }
    public static int getTimeout(AdRequestTask r) { return r.timeout; }
    public static long getStartTime(AdRequestTask r) { return r.startTime; }
    public static boolean isDebug(AdRequestTask r) { return r.debug; }
    public static boolean isCacheEnabled(AdRequestTask r) { return r.cacheEnabled; }
    public static boolean isTemplateMode(AdRequestTask r) { return r.templateMode; }
    public static Handler getHandler(AdRequestTask r) { return r.handler; }
    public static CacheCallback getListener(AdRequestTask r) { return r.listener; }

    public static Notifier getCallback(AdRequestTask r) {
        return r.listener == null ? null : new Notifier(r.listener);
    }

    public static List<AdItem> getCampaigns(AdRequestTask r) { return r.campaigns; }
    public static List<AdItem> getFailedList(AdRequestTask r) { return r.failedList; }

    // Outcomes

    /** The ads are ready: they become the request's loaded ads. */
    public static void handleReady(AdRequestTask r, String unitId, List ads, String cacheKey, boolean templateMode) {
        r.loadedItems = ads == null ? new ArrayList<AdItem>() : new ArrayList<AdItem>(ads);
        r.failedList.removeAll(r.loadedItems);
    }

    public static void notifySuccess(AdRequestTask r, String templateId, List ads, List failed, boolean blocking) {
        handleReady(r, r.unitId, ads, r.cacheKey, blocking);
    }

    public static void notifyCampaignsLoaded(AdRequestTask r, String requestId, List ads, int loadType, String sessionId) {
        handleReady(r, r.unitId, ads, r.cacheKey, r.templateMode);
    }

    /** The ads' template preload failed: they are not ready and count as failed. */
    public static void notifyPreloadFailed(AdRequestTask r, String key, List ads, boolean templateMode) {
        if (ads == null) {
            return;
        }
        for (Object ad : ads) {
            if (ad instanceof AdItem) {
                ((AdItem) ad).setReady(false);
                if (!r.failedList.contains(ad)) {
                    r.failedList.add((AdItem) ad);
                }
            }
        }
    }

    public static void notifyResult(AdRequestTask r, String templateId, List ads, boolean blocking) {
        notifyPreloadFailed(r, templateId, ads, blocking);
    }

    /** Keeps the downloaded template path so a later load can preload it again. */
    public static void cacheTemplate(AdRequestTask r, String templatePath, String cacheKey, String sessionId) {
        r.cachedTemplate = templatePath;
    }

    /** The server's ads become the request's ads; the listener hears each ad's id. */
    public static void reportAds(AdRequestTask r, List<AdItem> ads) {
        r.campaigns = new ArrayList<>(ads);
        for (AdItem ad : ads) {
            // Read each time: a listener may drop itself after the first id.
            CacheCallback listener = r.listener;
            if (listener != null) {
                listener.onProgress(ad.getId());
            }
        }
    }
}
