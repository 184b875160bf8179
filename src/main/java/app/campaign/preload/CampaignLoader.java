/*
 * Requests a list of ad items for a unit, filters them, records load counts against the quota,
 * prepares the HTML for the items and asks a resource checker to preload each item.
 * requestCampaigns sends the request, and its callback hands the payload to onUnitReady, which
 * runs the later steps in order. Completion goes through handleResult and tryFinish, which share
 * the noFill, exhausted, finished and pendingUnitIds state, while a TimeoutTask is scheduled 60
 * seconds out on timeoutTimer. The ending paths in this class report through the tracker and then
 * call listener.onFinish.
 */
package app.campaign.preload;

import com.ads.sdk.base.model.AdItem;
import app.ads.core.model.AdPayload;
import app.ads.core.util.AdCacheUtil;
import app.ads.core.util.LoadingDialogHelper;
import app.ads.core.util.MapKeyResolver;
import app.ads.core.util.StringValidator;
import app.campaign.callback.AdCallback;
import app.campaign.callback.CampaignListener;
import app.campaign.callback.DeviceInfo;
import app.campaign.callback.SuspendedCallbackTask;
import app.campaign.quota.CampaignRequestFactory;
import app.campaign.quota.QuotaManager;
import app.campaign.quota.RequestOptions;
import app.campaign.request.DefaultRequestDispatcher;
import app.http.call.util.CallUtil;
import app.mbridge.config.ReportConfig;
import app.mbridge.config.ResourceChecker;
import app.mbridge.dir.DirType;
import app.mbridge.dir.DirectoryManager;
import app.net.queue.RequestDispatcher;
import app.net.queue.RequestParams;
import ad.cache.MainThreadNotifier;
import ad.video.info.AdInfoCallback;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Campaign 批量加载器
 *
 * <p>负责：发网络请求获取广告列表、批量预加载/缓存广告资源。</p>
 */
public class CampaignLoader {

    /* ================== 基础依赖 ================== */
    public Context        context;
    public QuotaManager   quotaManager;
    public AdCallback     callback;
    /**
     * Assigned only in requestCampaigns, and every ending path calls it, so requestCampaigns must
     * run before onUnitReady or handleResult.
     */
    public CampaignListener listener;
    public MainThreadNotifier   tracker;

    /* ================== 缓存控制 ================== */
    /** 当前广告单元计数 */
    public int unitCount = 0;

    /** 是否已结束（超时、失败或完成） */
    public volatile boolean loading = false;

    /** 超时任务定时器（60 秒） */
    public Timer timeoutTimer = new Timer();

    /** 等待下载完成的资源 */
    public volatile List<String> pendingUnitIds = new ArrayList<>();

    /** 阶段 3 是否已完成 */
    public volatile boolean noFill   = false;

    /** 阶段 2（HTML 保存）是否已完成 */
    public volatile boolean exhausted = false;

    /** 是否已完成回调（防止重复回调） */
    public volatile boolean finished  = false;

    /* ================== 构造 ================== */

    public CampaignLoader(Context context, QuotaManager quotaManager, AdCallback config, MainThreadNotifier tracker) {
        // Stores the application context rather than the caller's, so holding this loader does not
        // keep the caller's context alive.
        this.context = context.getApplicationContext();
        this.quotaManager = quotaManager;
        this.callback = config;
        this.tracker = tracker;
    }

    /* ================== 内部方法 ================== */
    public static AdCallback getConfig(CampaignLoader loader) {
        // Static accessors like this one are how the anonymous AdInfoCallback in requestCampaigns
        // reaches the loader's fields.
        return loader.callback;
    }

    public static Context getContext(CampaignLoader loader) {
        return loader.context;
    }

    public static boolean isLoading(CampaignLoader loader) {
        return loader.loading;
    }

    public static MainThreadNotifier getTracker(CampaignLoader loader) {
        return loader.tracker;
    }

    public static boolean setLoading(CampaignLoader loader, boolean value) {
        loader.loading = value;
        return value;
    }

    public static CampaignListener getListener(CampaignLoader loader) {
        return loader.listener;
    }

    /**
     * Without a payload there is nothing to filter or cache, so the timer is stopped and the unit
     * ends at once.
     */
    public static void onUnitReady(CampaignLoader loader, String unitId, AdPayload payload) {
        if (payload == null) {
            loader.timeoutTimer.cancel();
            loader.tracker.postLoaded(loader.callback, "campaignUnit is NULL!", unitId);
            loader.listener.onFinish(unitId);
            return;
        }

        // 1. 过滤可用的 campaign
        List<AdItem> adItems = loader.filterCampaigns(unitId, payload);

        // 2. 后台线程清理并缓存 campaign
        new Thread(new PreloadTask(loader, payload)).start();

        // The cache thread above is started even when filtering leaves nothing, so the stored ads
        // are replaced with the raw payload before this check ends the unit.
        if (adItems == null || adItems.size() == 0) {
            loader.timeoutTimer.cancel();
            loader.tracker.postLoaded(loader.callback, "Need show campaign list is NULL!", unitId);
            loader.listener.onFinish(unitId);
            return;
        }

        // 3. 启动 60 秒超时定时器
        TimeoutTask task = new TimeoutTask(loader, unitId);
        // A cancelled java.util.Timer rejects further schedule calls with IllegalStateException,
        // which onDataLoaded catches and turns into an ending report.
        loader.timeoutTimer.schedule(task, 60000);

        String adUnitId = payload.getPlacementId();
        // The quota manager records the payload's placement id, not the unit id passed in.
        loader.quotaManager.recordLoaded(adUnitId);

        // 4. 更新已加载计数
        int saveWins = loader.unitCount;
        // Adds this batch to the count read in requestCampaigns and resets it to zero past the
        // limit; for example unitCount 3, 4 items and limit 5 give 7, which is stored as 0, while
        // limit 10 stores 7. The count is stored only when unitId passes StringValidator.
        try {
            if (adItems != null && adItems.size() > 0) {
                saveWins += adItems.size();
            }
            if (saveWins > loader.quotaManager.getLimit()) {
                saveWins = 0;
            }
            if (StringValidator.isValid(unitId)) {
                loader.quotaManager.setLoadedCount(saveWins);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 5. 处理 HTML / 本地缓存
        AdItem firstAd = adItems.get(0);
        // Only the first item's adm and markup decide how the HTML is prepared, and the outcome is
        // then copied to every item in the list.
        String adm = firstAd.getAdm().trim();

        if (!TextUtils.isEmpty(adm)) {
            if (!TextUtils.isEmpty(adm)) {
                DeviceInfo cb = new DeviceInfo(loader, unitId);
                // The load result comes back through DeviceInfo, which is given this loader and
                // the unit id.
                DownloadEvents.getInstance().loadHtml(adm, cb);
            }
            if (adItems != null && adItems.size() > 0) {
                for (int i = 0; i < adItems.size(); i++) {
                    adItems.get(i).setAdm(firstAd.getAdm());
                    adItems.get(i).setReady(true);
                }
            }
        } else {
            String markup = firstAd.getMarkup().trim();
            if (!TextUtils.isEmpty(markup)) {
                String path = loader.saveHtml(unitId, markup);
                if (adItems != null && adItems.size() > 0) {
                    for (int i = 0; i < adItems.size(); i++) {
                        adItems.get(i).setLocalPath(path);
                        // Items count as ready only when the saved markup contains the <MBTPLMARK>
                        // marker; the path is set either way and is empty if saving failed.
                        adItems.get(i).setReady(markup.contains("<MBTPLMARK>"));
                    }
                }
            } else {
                // With neither adm nor markup, both stage flags are set so tryFinish can end the
                // unit once every preloaded resource has reported.
                loader.exhausted = true;
                loader.noFill = true;
            }
        }

        // 6. 预加载各 campaign 的资源
        loader.preloadUnits(unitId, adItems);
    }

    /** 保存 HTML 到本地 —— 返回本地文件绝对路径 */
    public final String saveHtml(String id, String html) {
        // Empty markup returns an empty path without reporting any stage result.
        if (TextUtils.isEmpty(html)) return "";

        String filePath = "";
        FileOutputStream out = null;
        try {
            String dir = DirectoryManager.getDirPath(DirType.MBRIDGE_700_HTML);
            String key = LoadingDialogHelper.toKey(html);
            String fileName = MapKeyResolver.resolve(key);
            // When no name is resolved for the content key, the file is named after the current
            // time in milliseconds.
            String fname = TextUtils.isEmpty(fileName) ? String.valueOf(System.currentTimeMillis()) : fileName;
            String fileName0 = fname + ".html";
            File file = new File(dir, fileName0);
            Uri.parse(html).getPath();
            out = new FileOutputStream(file);
            // getBytes() encodes with the platform default charset.
            out.write(html.getBytes());
            out.flush();
            String abs = file.getAbsolutePath();
            filePath = abs;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // If writing failed there is no readable file at filePath, so stage 2 is reported as
        // failed, which ends the unit.
        File f = new File(filePath);
        if (f != null && f.exists() && f.isFile() && f.canRead()) {
            handleResult(id, 2, html, true);
        } else {
            handleResult(id, 2, html, false);
        }
        return filePath;
    }

    /** 过滤可用的 Campaign —— 并返回列表 */
    public final List<AdItem> filterCampaigns(String unitId, AdPayload payload) {
        // A new list is built, so the payload's own list keeps its items, though items in it may
        // have their load type changed.
        List<AdItem> result = new ArrayList<>();
        try {
            if (payload != null) {
                if (payload.getAds() != null && payload.getAds().size() > 0) {
                    List<AdItem> ads = payload.getAds();
                    for (int i = 0; i < ads.size(); i++) {
                        AdItem ad = ads.get(i);
                        if (ad == null || ad.getStatus() == 99) {
                            continue;
                        }
                        if (TextUtils.isEmpty(ad.getAdm())
                                && TextUtils.isEmpty(ad.getMarkup())
                                && TextUtils.isEmpty(ad.getId())) {
                            continue;
                        }
                        if (AdCacheUtil.isCached(ad)) {
                            ad.setLoadType(AdCacheUtil
                                            .isResourceReady(this.context, ad.getCampaignId())
                                    ? 1
                                    : 2);
                        }
                        // If the resource check answers the same both times, a cached item with a
                        // ready resource has just become type 1 and is kept by the else branch.
                        // The inner branch therefore sees only uncached items with a ready
                        // resource and a type other than 1, which are reported with
                        // clickTypeSecond and dropped; every other item is kept.
                        if (ad.getLoadType() != 1
                                && AdCacheUtil.isResourceReady(this.context, ad.getCampaignId())) {
                            if (AdCacheUtil.isCached(ad)) {
                                result.add(ad);
                            } else {
                                AdCacheUtil.report(unitId, ad, ReportConfig.clickTypeSecond);
                            }
                        } else {
                            result.add(ad);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops filtering and returns the items accepted before it.
            e.printStackTrace();
        }
        return result;
    }

    /** 处理各阶段结果（成功/失败） */
    public final void handleResult(String unitId, int stage, String adUnitId, boolean success) {
        // Any failed stage ends the whole unit at once: the timer stops, loading is set to mark
        // the end and the click event is posted.
        if (!success) {
            this.timeoutTimer.cancel();
            this.loading = true;
            this.tracker.postClicked(this.callback, unitId);
            this.listener.onFinish(unitId);
            return;
        }

        if (stage == 1) {
            // Removes one occurrence of the id under the loader's lock; tryFinish is tried only
            // once no ids remain pending.
            synchronized (this) {
                this.pendingUnitIds.remove(adUnitId);
                if (this.pendingUnitIds.size() == 0) {
                    tryFinish(unitId);
                }
            }
        } else if (stage == 2) {
            // Stage 2 marks the HTML step done and stage 3 sets noFill, and either flag lets
            // tryFinish end the unit once nothing is pending. Other stage numbers are ignored on
            // success.
            this.exhausted = true;
            tryFinish(unitId);
        } else if (stage == 3) {
            this.noFill = true;
            tryFinish(unitId);
        }
    }

    /** 所有阶段完成后只回调一次 */
    public final void tryFinish(String unitId) {
        // finished blocks a second report; the unit ends only after a stage 2 or 3 result and once
        // every id added by preloadUnits has been removed.
        if (!finished && (noFill || exhausted) && pendingUnitIds.size() == 0) {
            loading = true;
            finished = true;
            timeoutTimer.cancel();
            tracker.postFailed(callback, unitId);
            listener.onFinish(unitId);
        }
    }

    /** 预加载各 campaign 的资源 */
    public final void preloadUnits(String unitId, List<AdItem> adItems) {
        // Each id is added before its check starts, so a result that arrives at once can still
        // remove it. Items without an id are not tracked, and an id seen twice is added twice and
        // needs two removals.
        if (adItems != null && adItems.size() > 0) {
            for (AdItem item : adItems) {
                if (!TextUtils.isEmpty(item.getId())) {
                    pendingUnitIds.add(item.getId());
                    SuspendedCallbackTask task = new SuspendedCallbackTask(this, unitId);
                    ResourceChecker.ResourceCheckerHolder.get(this.context).checkResource(item.getId(), task);
                }
            }
        }
    }

    /** 发送网络请求 */
    public final void requestCampaigns(String adUnitId, String unitId, RequestOptions options, CampaignListener listener) {
        try {
            this.listener = listener;
            // Every tracker event and finish call from this callback is tagged with requestUnitId,
            // which is set below before the request is sent.
            AdInfoCallback kitRequestListener = new AdInfoCallback() {
                @Override
                public void onDataLoaded(AdPayload payload) {
                    try {
                        CampaignLoader.getTracker(CampaignLoader.this).postPayload(CampaignLoader.getConfig(CampaignLoader.this), payload, this.requestUnitId);
                        CampaignLoader.onUnitReady(CampaignLoader.this, this.requestUnitId, payload);
                    } catch (Exception e) {
                        // Any exception while handling the payload, including one from
                        // onUnitReady, ends the unit with the exception's message.
                        CampaignLoader.getTracker(CampaignLoader.this).postLoaded(CampaignLoader.getConfig(CampaignLoader.this), e.getMessage(), this.requestUnitId);
                        CampaignLoader.getListener(CampaignLoader.this).onFinish(this.requestUnitId);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    CampaignLoader.getTracker(CampaignLoader.this).postLoaded(CampaignLoader.getConfig(CampaignLoader.this), errorMsg, this.requestUnitId);
                    CampaignLoader.getListener(CampaignLoader.this).onFinish(this.requestUnitId);
                }
            };
            kitRequestListener.requestUnitId = unitId;
            kitRequestListener.placementId = adUnitId;
            kitRequestListener.adType = 296;
            RequestDispatcher dispatcher = new DefaultRequestDispatcher(context);
            int loadTimes = quotaManager.getRequestCount();
            // The stored loaded count is kept in unitCount, which onUnitReady later adds the new
            // batch to.
            this.unitCount = this.getAvailableCount(unitId);
            boolean protocol = false;
            RequestParams params = CampaignRequestFactory.create(protocol, context, unitId, loadTimes, unitCount, options);
            // An extra value cached for this unit, when present, is sent as parameter j.
            String excluded = AdCacheUtil.getExtra(unitId);
            if (!TextUtils.isEmpty(excluded)) {
                params.put("j", excluded);
            }
            String token = options.getToken();
            boolean usesToken = false;
            // A non-empty token replaces the callback's unit id, switches the tracker on and
            // forces the plain send; with no token, the encrypted send is used whenever CallUtil
            // reports itself enabled.
            if (!TextUtils.isEmpty(token)) {
                usesToken = true;
                kitRequestListener.setUnitId(token);
            }
            tracker.setEnabled(usesToken);
            int requestType = 1;
            if (CallUtil.getInstance().isEnabled() && !usesToken) {
                dispatcher.sendEncrypted(requestType, CallUtil.getInstance().buildUrl(token), params, kitRequestListener);
            } else {
                dispatcher.sendPlain(requestType, CallUtil.getInstance().buildUrl(token), params, kitRequestListener);
            }
        } catch (Exception e) {
            // A failure while building or sending the request ends the unit at once, using the
            // listener stored at the top of this method.
            e.printStackTrace();
            this.tracker.postLoaded(callback, e.getMessage(), unitId);
            this.listener.onFinish(unitId);
        }
    }

    /** 获取当前可用 campaign 数量 */
    public final int getAvailableCount(String unitId) {
        // Returns the stored loaded count only while it is within the limit; for example 4 with
        // limit 5 gives 4, 6 gives 0, and a quota error also gives 0.
        int n = 0;
        try {
            int loaded = quotaManager.getLoadedCount();
            if (loaded <= quotaManager.getLimit()) {
                n = loaded;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }
}
