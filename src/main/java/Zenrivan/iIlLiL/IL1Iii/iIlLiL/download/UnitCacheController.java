/*
 * Keeps a per-placement cache of ad download tasks and decides which of them can be shown. Ad
 * items handed to the constructor or to addCampaigns go through loadCampaigns, which first reads
 * scene-specific settings for the timeout and show policy and then stores each item as a
 * CampaignTask in its own single-entry map inside the shared taskList. refreshTasks gives each
 * task a callback that forwards results to the global listener and to listenerMap, sets its rates,
 * reports tasks that are already ready and starts downloads for the rest. downloadListener calls
 * refreshTasks again when a download reaches status 4 or 5. getReadyTask and getDisplayableTasks
 * match tasks against RewardCampaignCache and prune timed-out, destroyed or failed tasks; most
 * methods that walk taskList synchronize on the list itself.
 */
package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

import app.ads.AdConfig;
import com.ads.sdk.base.model.AdItem;
import app.sdk.SdkInfo;
import app.ads.core.util.AdCacheUtil;
import app.util.prefs.Logger2;
import app.ads.core.util.ScreenUtil;
import app.ads.core.util.StringValidator;
import sdk.webview.cache.RewardCampaignCache;
import app.reward.cache.DownloadStatus;
import app.reward.cache.UnitConfig;
import app.reward.cache.RewardManager;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.listener.SslContextFactory;
import app.cache.AdCache;
import app.cache.Setting;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public final class UnitCacheController {

    /**
     * Settings used when scene is 1. loadCampaigns loads it from AdCache and falls back to a
     * default native loader; refreshTasks reads its cd rate; getReadyRate reads its ready rate and
     * gives 100 while it is null.
     */
    public Setting nativeLoader = null;
    /**
     * Settings used when scene is 298, and by getCampaignReadyRate for any item whose scene type
     * is 298. Each user loads it lazily when it is still null.
     */
    public Setting feedLoader = null;
    /**
     * Reward settings for scenes 94, 287 and 95. They supply the cd rate and show policy, and
     * getCampaignReadyRate falls back to their display rate. Loaded lazily.
     */
    public DownloadStatus rewardLoader;
    public String placementId;
    /**
     * Receives the forwarded callbacks of every task. In scenes 297 and 298 it also receives the
     * unit id of each task that refreshTasks finds ready.
     */
    public SslContextFactory listener; //全局的
    /**
     * Listeners looked up by an item's placement key. The map stays null until putListener runs,
     * so every reader checks it for null first.
     */
    public ConcurrentHashMap<String, SslContextFactory> listenerMap;
    public ExecutorService executor;
    /**
     * Gates download starts in refreshTasks. It is set when downloadListener reports status 2, 4
     * or 5, when no task is downloading, and in scene 95. It is cleared just before a start in
     * scenes 1, 95 and 298.
     */
    public boolean needRefresh = true;
    /**
     * Attached to a task just before refreshTasks starts its download. At status 4 or 5 it flags a
     * refresh and re-runs refreshTasks, so the next task can start. At status 2 it only flags the
     * refresh.
     */
    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStatusChanged(long downloadedSize, int status) {
            if (status == 5 || status == 4) {
                needRefresh = true;
                refreshTasks();
            }

            if (status == 2) {
                needRefresh = true;
            }

        }
    };

    // 存储任务对象集合
    public CopyOnWriteArrayList<Map<String, CampaignTask>> taskList = new CopyOnWriteArrayList<>();//存储新的任务队列
    /**
     * Compared against a task's age in milliseconds, so the default 3600 allows 3,600,000 ms.
     * loadCampaigns overwrites it from the scene's settings.
     */
    public long timeoutSeconds = 3600;//广告下载的超时时间(秒)
    /**
     * Copied onto tasks. While it equals 2, refreshTasks starts downloads only if ScreenUtil
     * reports rotation 9.
     */
    public int showPolicy = 2;
    /**
     * Staging buffer. The constructor and addCampaigns append to it and pass it to loadCampaigns,
     * which clears it at the end, so each load handles only the items added since the previous
     * load.
     */
    public List<AdItem> tmpAdList = new ArrayList<>();
    /**
     * Taken from SdkInfo when the object is built. It is passed to every new CampaignTask and to
     * ScreenUtil.
     */
    public Context applicationContext = SdkInfo.getInstance().getAppContext();
    /**
     * Selects which settings loadCampaigns reads and which filtering branches getReadyTask and
     * refreshTasks follow.
     */
    public int scene = 1;

    /**
     * Field initializers have already run, so tmpAdList exists. loadCampaigns is called last
     * because it switches on scene and reads placementId; called earlier, it would see scene 1 and
     * a null placement id.
     */
    public UnitCacheController(Context context, List<AdItem> list, ExecutorService executorService, String placementId, int scene) {
        if (null != tmpAdList && null != list) {
            tmpAdList.addAll(list);
        }
        executor = executorService;
        this.placementId = placementId;
        this.scene = scene;
        loadCampaigns(tmpAdList);
    }

    /**
     * 判断任务的下载进度是否达到readyRate
     */
    public static boolean isTaskReady(CampaignTask task, int readyRate) {
        // Readiness rules: an empty video URL is ready at once. A rate of 0 is ready only when the
        // item has a unit id. Otherwise the downloaded share must reach the rate; for example
        // total 2000, downloaded 600 and rate 30 give 60000 >= 60000, which is ready.
        long downloadedSize = task.getDownloadedSize();
        long totalSize = task.getTotalSize();
        if (TextUtils.isEmpty(task.getVideoUrl())) {
            return true;
        }
        if (readyRate == 0) {
            if (task.getAdItem() != null && !TextUtils.isEmpty(task.getAdItem().getUnitId())) {
                return true;
            }
        } else if (totalSize > 0L && downloadedSize * 100L >= totalSize * readyRate) {
            // At rate 100 the byte count alone is not enough: the task must also be in status 5.
            // Any other status cancels the task as a side effect and reports not ready.
            if (readyRate == 100) {
                if (task.getStatus() == 5) {
                    return true;
                }
                task.cancel();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the first task that passes the filters, or null. Stale tasks met along the way are
     * cancelled, destroyed or removed from taskList, so a call also prunes the cache. cacheLevel
     * only decides the fallback campaign source in scenes 94 and 287.
     */
    public CampaignTask getReadyTask(int cacheLevel, boolean atSync) {
        if (taskList == null) {
            return null;
        }
        // Holding the list's lock keeps loadCampaigns and the cleanup methods from changing
        // taskList while indexes are being adjusted.
        synchronized (taskList) {
            try {
                List<AdItem> campaignList = null;
                if (94 == scene || 287 == scene) {
                    campaignList = RewardCampaignCache.getInstance().getValidCampaigns(placementId, 1, atSync);//获取可用的广告集合用于判断当前的task是否可用
                    // Example: in scene 94 with an empty valid list and cacheLevel 287, the usable
                    // campaigns are used instead. With cacheLevel 1 the empty list stays, and the
                    // method returns null because no task can match it.
                    if ((null == campaignList || campaignList.size() == 0)
                            && (cacheLevel == 94 || cacheLevel == 287)) {
                        campaignList = RewardCampaignCache.getInstance().getUsableCampaigns(placementId, 1, atSync);
                    }
                    if (null == campaignList) {
                        Logger2.d("UnitCacheCtroller", "UnitCache isReady campaignList = 0");
                        return null;
                    } else {
                        Logger2.d("UnitCacheCtroller", "UnitCache isReady campaignList = " + campaignList.size());
                    }
                } else {
                    // Other scenes take every cached campaign for the placement. A null list ends
                    // the call, and an empty list lets no task match.
                    campaignList = RewardCampaignCache.getInstance().getAllCampaigns(placementId, 1);//获取可用的广告集合用于判断当前的task是否可用
                    if (null == campaignList) {
                        return null;
                    }
                }
                CampaignTask result = null;
                long currentTime = System.currentTimeMillis();
                // This is an index loop rather than a for-each, so that i can be decremented after
                // a CopyOnWriteArrayList removal shifts the later maps down by one.
                for (int i = 0; i < taskList.size(); i++) {
                    Map<String, CampaignTask> map = taskList.get(i);
                    Set<Map.Entry<String, CampaignTask>> entrySet = map.entrySet();
                    for (Map.Entry<String, CampaignTask> entry : entrySet) {
                        CampaignTask task = entry.getValue();
                        if (null == task || null == task.getAdItem()) {
                            continue;
                        }
                        AdItem adItem = task.getAdItem();
                        boolean contains = false;//用以判断当前的广告是否存在response中
                        // Only the cid is compared here. getDisplayableTasks also requires
                        // matching placement keys.
                        for (AdItem item : campaignList) {
                            if (adItem.getCid().equals(item.getCid())) {
                                contains = true;
                            }
                        }
                        // atSync selects only reward items, and a false atSync selects only
                        // non-reward items.
                        if (!contains || (atSync && !adItem.isReward()) || (!atSync && adItem.isReward())) {
                            continue;
                        }
                        // The key passed as cid to checkCondition and canShowCampaign is the
                        // item's campaign key, not getCid.
                        String cid = adItem.getCampaignKey();
                        String unitId = adItem.getUnitId();
                        String sessionId = "";
                        // sessionId stays empty when there is no extra info, and isSpecialOrReady
                        // accepts an empty session id.
                        if (null != adItem && null != adItem.getExtraInfo()) {
                            sessionId = adItem.getExtraInfo().getSessionId();
                        }
                        adItem.getExtraInfo();
                        // This gate applies when scene is 94 or 287. A task failing
                        // isSpecialOrReady is skipped. One failing only checkCondition, or not yet
                        // ready, falls through to the status checks below.
                        if (94 == scene || 287 == scene) {
                            if (isSpecialOrReady(scene, adItem, sessionId)) {
                                if (checkCondition(cid, adItem)) {
                                    // A destroyed task is destroyed and skipped here but left in
                                    // taskList; removeDisplayedTasks takes it out on the next
                                    // load.
                                    if (task.isDestroyed()) {
                                        task.destroy();
                                        continue;
                                    }
                                    // A task whose unit id passes StringValidator is returned
                                    // whatever its download progress.
                                    if (StringValidator.isValid(unitId)) {
                                        result = task;
                                        return result;
                                    }

                                    if (isTaskReady(task, getDisplayRate(adItem))) {//获取readyRate
                                        result = task;
                                        return result;
                                    }
                                }
                            } else {
                                continue;
                            }
                        }

                        // haHtml is true when the task has no HTML path.
                        boolean haHtml = TextUtils.isEmpty(task.getHtmlPath());
                        int status = task.getStatus();
                        // Scene 298 returns the first ready task before any status handling, so
                        // its timed-out or failed tasks are not pruned on this path.
                        if (298 == scene && isTaskReady(task, getDisplayRate(adItem))) {
                            result = task;
                            return result;
                        }
                        // Status 5 handling. A live task with an HTML path is reset to 0, 0 and is
                        // returned only in scene 95. A live task without one decides the whole
                        // call: it is returned if showable, otherwise the call returns null. A
                        // destroyed task is destroyed and removed.
                        if (status == 5) {
                            if (!task.isDestroyed()) {
                                if (!haHtml) {
                                    task.resetState(0, 0);
                                    if (scene == 95) {
                                        result = task;
                                        return result;
                                    }
                                    continue;
                                } else {
                                    boolean isCanShowCampain = canShowCampaign(cid, adItem);
                                    if (isCanShowCampain) {
                                        result = task;
                                        return result;
                                    }
                                    return null;
                                }
                            } else {
                                task.destroy();
                                taskList.remove(map);
                            }
                            i--;
                            continue;
                        }

                        // Timeout example: with timeoutSeconds 3600 and a start 4,000,000 ms ago,
                        // 4,000,000 > 3,600,000, so the task is cancelled and removed. Scenes 1
                        // and 94 then skip it; other scenes go on to the checks below with this
                        // task.
                        long startStamp = task.getStartTime();
                        if (task.getStatus() == 1) {
                            if ((currentTime - startStamp) > timeoutSeconds * 1000) {// 如果当前任务正在下载，且超出下载时间
                                task.setError("download timeout");
                                task.cancel();
                                taskList.remove(map);
                                i--;
                                if (scene == 1
                                        || scene == 94) {
                                    continue;
                                }
                            }
                        }

                        // Scene 95 returns the first non-destroyed task that reaches this point,
                        // whatever its status.
                        if (scene == 95) {
                            if (task.isDestroyed()) {
                                task.destroy();
                                taskList.remove(map);
                            } else {
                                result = task;
                                return result;
                            }

                            i--;
                            continue;
                        }

                        // Statuses 4 and 2 drop the task: its map is removed and the download is
                        // cancelled.
                        if (status == 4 || status == 2) {
                            taskList.remove(map);
                            task.cancel();
                            i--;
                        } else {
                            // 状态标识正在下载中
                            if (status == 1) {
                                if (task.isDestroyed()) {
                                    continue;
                                }

                                // With AdConfig.enableCache off, a task still downloading may be
                                // returned once it reaches its display rate and canShowCampaign
                                // agrees.
                                if (!AdConfig.enableCache
                                        && isTaskReady(task, getDisplayRate(adItem))) {
                                    boolean isCanShowCampain = canShowCampaign(cid, adItem);
                                    if (isCanShowCampain) {
                                        result = task;
                                        return result;
                                    }
                                }
                            }

                            // Scenes 94 and 287 accept a task in any remaining status once it is
                            // ready and showable.
                            if (scene == 94 || scene == 287) {
                                if (isTaskReady(task, getDisplayRate(adItem))//判定rate
                                        && canShowCampaign(cid, adItem)) {
                                    result = task;
                                    return result;
                                }
                            }
                        }
                    }
                }

                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Matches the whole task key built in loadCampaigns, so the argument must be that concatenated
     * key, not a bare campaign id. Returns the first map holding it; errors are logged and give
     * null.
     */
    public CampaignTask getTaskByCid(String cid) {
        if (taskList == null) {
            return null;
        }
        synchronized (taskList) {
            try {
                Iterator<Map<String, CampaignTask>> iterator = taskList.iterator();
                Map<String, CampaignTask> map = null;
                while (iterator.hasNext()) {
                    map = iterator.next();
                    if (map != null && map.containsKey(cid)) {
                        return map.get(cid);
                    }
                }
            } catch (Throwable t) {
                Logger2.w("UnitCacheCtroller", "failed to get campaignTast by cid");
            }
            return null;
        }
    }

    /**
     * Uses the item's own rate unless it is -1. For example, rate 30 gives 30, while -1 on a
     * scene-type 298 item gives feedLoader's ready rate. A null item ends in
     * getCampaignReadyRate's catch and yields 100.
     */
    public int getDisplayRate(AdItem adItem) {
        if (null != adItem) {
            if (adItem.getRate() != -1) {
                return adItem.getRate();
            } else {
                return getCampaignReadyRate(adItem);
            }
        }
        return getCampaignReadyRate(adItem);
    }

    public void refreshTasks() {
        // Pruning runs before the lock is taken; removeTimedOutTasks takes the same lock itself,
        // so the pass below sees only the tasks it kept.
        removeTimedOutTasks();//移除下载超时的、非正常状态的task
        if (taskList == null) {
            return;
        }
        synchronized (taskList) {
            // If nothing is downloading, a refresh is flagged so that one eligible task can start
            // in this pass.
            if (!hasDownloading(taskList))
                needRefresh = true;

            for (Map<String, CampaignTask> map : taskList) {
                if (null == map) {
                    continue;
                }
                Set<Map.Entry<String, CampaignTask>> entries = map.entrySet();
                for (Map.Entry<String, CampaignTask> entry : entries) {
                    CampaignTask task = entry.getValue();
                    if (null == task) {
                        continue;
                    }
                    if (task.isDestroyed()) {
                        continue;
                    }

                    // Scene 95 sets the flag again for every live task, so clearing it before one
                    // download does not block the next task.
                    if (95 == scene) {
                        needRefresh = true;
                    }
                    final int status = task.getStatus();
                    final AdItem adItem = task.getAdItem();
                    int _status = status;
                    // For status 0 the start decision uses DownloadManager's progress value for
                    // this cid and unit id; the task's own status is left unchanged.
                    if (null != adItem && status == 0) {
                        _status = DownloadManager.getInstance().getProgress(adItem.getCid(), adItem.getUnitId());
                    }
                    final int finalStatus = _status;
                    // Each refresh replaces the task's callback. The new callback forwards both
                    // result forms to the global listener and to the listenerMap entry for the
                    // item's placement key, using the item captured at this point.
                    task.setListener(new SslContextFactory() {
                        @Override
                        public void onResult(String url) {
                            if (UnitCacheController.this.listener != null) {
                                UnitCacheController.this.listener.onResult(url);
                            }
                            if (listenerMap != null && listenerMap.size() > 0 && null != adItem) {
                                SslContextFactory ll = listenerMap.get(adItem.getPlacementKey());
                                if (ll != null) {
                                    ll.onResult(url);
                                }
                            }
                        }

                        @Override
                        public void onResult(String cid, String path) {
                            if (UnitCacheController.this.listener != null) {
                                UnitCacheController.this.listener.onResult(cid, path);
                            }
                            if (listenerMap != null && listenerMap.size() > 0 && null != adItem) {
                                SslContextFactory ll = listenerMap.get(adItem.getPlacementKey());
                                if (ll != null) {
                                    ll.onResult(cid, path);
                                }
                            }
                        }
                    });

                    // Scene 1 replaces the item-based rate with nativeLoader's ready rate,
                    // creating a default loader first. That rate is stored on the task and used
                    // for the start check below.
                    int ready_rate = getDisplayRate(adItem);//获取readyRate
                    if (1 == scene) {
                        if (nativeLoader == null) {
                            nativeLoader = Setting.createNativeLoader(placementId);
                        }
                        ready_rate = getReadyRate(adItem);//readyRate

                    }
                    task.setReadyRate(ready_rate);
                    // The cd rate comes from the reward settings in scenes 94, 287 and 95
                    // (loadReward is told whether scene is 287), from nativeLoader in scene 1,
                    // from feedLoader in scene 298, and stays 0 in any other scene.
                    int cd_rate = 0;//显示比率
                    if (94 == scene
                            || 287 == scene
                            || scene == 95) {
                        if (rewardLoader == null) {
                            rewardLoader = RewardManager.getInstance().loadReward(SdkInfo.getInstance().getAppId(), placementId, 287 == scene);
                        }
                        if (rewardLoader != null) {
                            cd_rate = rewardLoader.getCdRate();
                        }

                    } else if (1 == scene) {
                        if (nativeLoader == null) {
                            nativeLoader = AdCache.getInstance().getSettingOrEmpty(SdkInfo.getInstance().getAppId(), placementId);

                        }
                        if (nativeLoader != null) {
                            cd_rate = nativeLoader.getCdRate();
                        }
                    } else if (298 == scene) {

                        if (feedLoader == null) {
                            feedLoader = AdCache.getInstance().getSettingOrEmpty(SdkInfo.getInstance().getAppId(), placementId);
                        }
                        if (feedLoader != null) {
                            cd_rate = feedLoader.getCdRate();
                        }
                    }
                    task.setDisplayRate(cd_rate);
                    Logger2.w("UnitCacheCtroller", "ready_rate : " + ready_rate
                            + " cd_rate : " + cd_rate);

                    // This check uses getDisplayRate and not ready_rate, so in scene 1 the two can
                    // disagree. A task found ready here is reported and skipped; it never reaches
                    // the download start.
                    if (isTaskReady(task, getDisplayRate(adItem))) {//判定为合格，回调onResult

                        if (listener != null) {

                            // The global listener gets the unit id only in scenes 297 and 298, but
                            // the placement listener below gets it in any scene.
                            if (297 == scene ||
                                    298 == scene) {
                                listener.onResult(adItem.getUnitId());
                            }

                        }

                        if (null != listenerMap && listenerMap.size() > 0) {
                            SslContextFactory ll = listenerMap.get(adItem.getPlacementKey());
                            if (ll != null && null != adItem) {
                                ll.onResult(adItem.getUnitId());
                            }
                        }
                        continue;
                    }

                    // 如果没有准备完成，按当前的状态决定是否启动下载
                    if (finalStatus != 1 &&
                            finalStatus != 5 &&
                            finalStatus != 4) {
                        // While showPolicy is 2 and the rotation is not 9, the first task that
                        // reaches this test ends the whole pass. Tasks after it get no new
                        // callback or rates in that pass.
                        if (ScreenUtil.getRotation(applicationContext) == 9 || showPolicy != 2) {
                            // Status 2 restarts a download even when no refresh is flagged; any
                            // other status waits for needRefresh.
                            if (finalStatus == 2 || needRefresh) {
                                task.addDownloadListener(downloadListener);
                                // The re-check uses ready_rate, so a task that meets the rate
                                // stored on it starts no download even after the listener was
                                // added.
                                if (!isTaskReady(task, ready_rate)) {
                                    if (scene == 1
                                            || scene == 95
                                            || scene == 298) {
                                        // In scenes 1 and 298, clearing the flag means later tasks
                                        // in the same pass start only from status 2, until
                                        // downloadListener flags a refresh again.
                                        needRefresh = false;
                                    }

                                    task.startDownload();
                                }

                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 用于返回满足条件的、可显示的任务列表
     */
    public List<CampaignTask> getDisplayableTasks(String placementKey, int scene, boolean atSync,
                                                  List<AdItem> campaignList) {
        // Collects every qualifying task rather than stopping at the first. The scene argument,
        // not the field, drives the branches. A status-5 task with no HTML path that is not
        // showable makes the whole call return null; a null campaignList throws inside the loop
        // and an empty list comes back.
        List<CampaignTask> result = new ArrayList<>();
        if (taskList == null) {
            return result;
        }

        synchronized (taskList) {
            try {
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < taskList.size(); i++) {
                    Map<String, CampaignTask> map = taskList.get(i);
                    Set<Map.Entry<String, CampaignTask>> entrySet = map.entrySet();
                    for (Map.Entry<String, CampaignTask> entry : entrySet) {

                        CampaignTask task = entry.getValue();
                        if (null == task || null == task.getAdItem()) {
                            continue;
                        }
                        AdItem adItem = task.getAdItem();
                        boolean contains = false;//用以判断当前的广告是否存在response中
                        // An item counts as present only when both placement keys are non-empty
                        // and both the cid and the placement key match. This is stricter than
                        // getReadyTask.
                        for (AdItem item : campaignList) {
                            if (null != adItem && null != item && !TextUtils.isEmpty(adItem.getPlacementKey())
                                    && !TextUtils.isEmpty(item.getPlacementKey())
                                    && adItem.getCid().equals(item.getCid())
                                    && adItem.getPlacementKey().equals(item.getPlacementKey())
                            ) {
                                contains = true;
                            }
                        }
                        if (!contains || (atSync && !adItem.isReward()) || (!atSync && adItem.isReward())) {
                            continue;
                        }
                        String cid = adItem.getCampaignKey();
                        String unitId = adItem.getUnitId();
                        String sessionId = "";
                        if (null != adItem && null != adItem.getExtraInfo()) {
                            sessionId = adItem.getExtraInfo().getSessionId();
                        }
                        adItem.getExtraInfo();

                        if (94 == scene || 287 == scene) {
                            if (isSpecialOrReady(scene, adItem, sessionId)) {
                                if (checkCondition(cid, adItem)) {
                                    if (task.isDestroyed()) {
                                        task.destroy();
                                        continue;
                                    }
                                    if (StringValidator.isValid(unitId)) {
                                        result.add(task);
                                        continue;
                                    }

                                    if (isTaskReady(task, getDisplayRate(adItem))) {//获取readyRate
                                        result.add(task);
                                        continue;
                                    }
                                }
                            } else {
                                continue;
                            }
                        }

                        boolean haHtml = TextUtils.isEmpty(task.getHtmlPath());
                        int status = task.getStatus();
                        // A destroyed status-5 task is removed. A live one with an HTML path is
                        // reset and is kept only in scene 95. A live one without an HTML path is
                        // kept if showable and otherwise ends the call with null.
                        if (status == 5) {
                            if (task.isDestroyed()) {
                                task.destroy();
                                taskList.remove(map);
                                i--;
                                continue;
                            } else {
                                if (!haHtml) {
                                    task.resetState(0, 0);
                                    if (scene == 95) {
                                        result.add(task);
                                        continue;
                                    }
                                } else {
                                    boolean isCanShowCampain = canShowCampaign(cid, adItem);
                                    if (isCanShowCampain) {
                                        result.add(task);
                                        continue;
                                    } else {
                                        return null;
                                    }
                                }
                            }
                            // Status-5 tasks never reach the timeout or failure checks below.
                            continue;
                        }

                        long startStamp = task.getStartTime();
                        if (task.getStatus() == 1) {
                            if ((currentTime - startStamp) > timeoutSeconds * 1000) {// 如果当前任务正在下载，且超出下载时间
                                task.setError("download timeout");
                                task.cancel();
                                taskList.remove(map);
                                i--;
                                if (scene == 1
                                        || scene == 94) {
                                    continue;
                                }
                            }
                        }

                        // As in getReadyTask, statuses 4 and 2 are cancelled and removed. This
                        // method has no scene 298 shortcut and no scene 95 catch-all.
                        if (status == 4 || status == 2) {
                            taskList.remove(map);
                            task.cancel();
                            i--;
                        } else {
                            // 状态标识正在下载中
                            if (status == 1) {
                                if (task.isDestroyed()) {
                                    continue;
                                }

                                if (!AdConfig.enableCache
                                        && isTaskReady(task, getDisplayRate(adItem))) {
                                    boolean isCanShowCampain = canShowCampaign(cid, adItem);
                                    if (isCanShowCampain) {
                                        result.add(task);
                                        continue;
                                    }
                                }
                            }

                            // Scenes 94 and 287 keep any remaining task that meets its display
                            // rate and is showable.
                            if (scene == 94 || scene == 287) {
                                if (isTaskReady(task, getDisplayRate(adItem))//判定rate
                                        && canShowCampaign(cid, adItem)) {
                                    result.add(task);
                                    continue;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Items are appended to the staging buffer and loaded at once. A task key that already exists
     * refreshes the existing task instead of adding a second one.
     */
    public void addCampaigns(List<AdItem> list) {
        if (null != tmpAdList && null != list) {
            tmpAdList.addAll(list);
        }
        loadCampaigns(tmpAdList);
    }

    /**
     * getReadyTask already handles Exception. This wrapper also catches Errors and other
     * Throwables, logs them and returns null.
     */
    public CampaignTask getReadyTaskSafe(int cacheLevel, boolean atSync) {
        try {
            return getReadyTask(cacheLevel, atSync);
        } catch (Throwable t) {
            Logger2.e("UnitCacheCtroller", t.getMessage(), t);
            return null;
        }
    }

    /**
     * Returns true as soon as one test passes: a valid app id, then a valid cid by
     * StringValidator, then checkCondition. Any Throwable, such as one from a null item, is logged
     * and gives false.
     */
    public boolean canShowCampaign(String cid, AdItem adItem) {
        try {
            if (AdCacheUtil.isValidAppId(adItem.getAppId())) {
                return true;
            }
            if (StringValidator.isValid(cid)) {
                return true;
            }
            if (checkCondition(cid, adItem)) {
                return true;
            }
        } catch (Throwable t) {
            Logger2.e("UnitCacheCtroller", t.getMessage(), t);
        }
        return false;
    }


    /**
     * adItem must be non-null because its app id is read without a guard. An item without a valid
     * app id passes when its session id is empty, when its type is not 0, or when DownloadEvents
     * holds a task for that session; only a type 0 item with an unknown session fails.
     */
    public boolean isSpecialOrReady(int scene, AdItem adItem, String sessionId) {
        if (AdCacheUtil.isValidAppId(adItem.getAppId())) {
            return true;
        }
        if (TextUtils.isEmpty(sessionId)
                || adItem.getType() != 0
                || DownloadEvents.getInstance().getTask(sessionId) != null) {
            return true;
        }
        return false;
    }

    /**
     * 加载数据专用
     */
    public void loadCampaigns(List<AdItem> _adList) {
        // A null or empty list returns before any cleanup, so pruning happens only when there is
        // something to load.
        if (_adList == null || _adList.size() == 0) {
            return;
        }
        // Destroyed and stale tasks are removed before keys are compared, so a reused key builds a
        // fresh task instead of refreshing a dead one.
        removeDisplayedTasks();//将已经使用过的task移除
        removeTimedOutTasks();//将已下载超时、下载状态不正常的task移除
        // Settings are read before tasks are built, so both new and refreshed tasks receive the
        // showPolicy of this load.
        switch (scene) {
            case 1: {
                try {
                    if (!TextUtils.isEmpty(placementId)) {
                        nativeLoader = AdCache.getInstance().getSetting(SdkInfo.getInstance().getAppId(), placementId);
                        if (nativeLoader == null) {
                            //未拉取到广告配置，使用默认的参数
                            nativeLoader = Setting.createNativeLoader(placementId);
                        }

                        if (null != nativeLoader) {
                            timeoutSeconds = nativeLoader.getTimeout();
                            showPolicy = nativeLoader.getShowPolicy();
                        }
                    }
                } catch (Exception e) {
                    // Returning here builds no tasks and skips the clear at the end, so the staged
                    // items stay in tmpAdList for the next load.
                    Logger2.w("UnitCacheCtroller", "make sure your had put native video jar into your project");
                    return;
                }
            }
            break;
            case 94:
            case 287: {
                try {
                    // If this class cannot be found, the ClassNotFoundException is caught below,
                    // and scenes 94 and 287 build no tasks in this load.
                    Class.forName("Ll\u4e281.iIlLiL.IL1Iii.iIlLiL.I\u4e28L.IL1Iii");//如果反射没成功则直接返回
                    UnitConfig config = RewardManager.getInstance().getSetting();
                    if (null == config) {
                        // A default setting is created, but config stays null, so this call keeps
                        // the previous timeoutSeconds.
                        RewardManager.getInstance().createDefaultSetting();
                    }
                    if (config != null) {
                        timeoutSeconds = config.getTimeout();
                    }
                    if (!TextUtils.isEmpty(placementId)) {
                        // The cached reward may be null; showPolicy then keeps its previous value.
                        rewardLoader = RewardManager.getInstance().getCachedReward(SdkInfo.getInstance().getAppId(), placementId);
                    }

                    if (rewardLoader != null) {
                        this.showPolicy = rewardLoader.getShowPolicy();
                    }
                } catch (Exception e) {
                    Logger2.w("UnitCacheCtroller", "make sure your had put reward jar into your project");
                    return;
                }
            }
            break;
            case 95: {
                try {
                    if (!TextUtils.isEmpty(placementId)) {
                        // Scene 95 keeps its settings in a local variable, taking only the timeout
                        // and show policy from it.
                        Setting loader = AdCache.getInstance().getSetting(SdkInfo.getInstance().getAppId(), placementId);
                        if (loader == null) {
                            loader = Setting.createFeedsLoader(placementId);
                        }
                        if (loader != null) {
                            timeoutSeconds = loader.getTimeout();
                            showPolicy = loader.getShowPolicy();
                        }
                    }
                } catch (Exception e) {
                    Logger2.w("UnitCacheCtroller", "make sure your had put feeds jar into your project");
                    return;
                }
            }
            break;
            case 298: {
                // Scene 298 has no try block, so exceptions from AdCache reach the caller before
                // any task is built.
                feedLoader = AdCache.getInstance().getSetting(SdkInfo.getInstance().getAppId(), placementId);
                if (feedLoader == null) {
                    feedLoader = AdCache.getInstance().getSettingOrDefault(SdkInfo.getInstance().getAppId(), placementId);
                }
                if (feedLoader != null) {
                    timeoutSeconds = feedLoader.getTimeout();
                    showPolicy = feedLoader.getShowPolicy();
                }
            }
            break;
            // Other scenes keep the timeout and show policy they already had.
            default: {
            }
        }
        for (int i = 0; i < _adList.size(); i++) {
            AdItem specAds = _adList.get(i);
            if (null == specAds) {
                continue;
            }
            String taskKey = "";
            // Example: placement key P, cid C and unit id U give the key PCU in scenes 94 and 287.
            // Other scenes use cid, unit id and extra key, for example CU plus the extra key. Java
            // writes a null part into the key as the text null.
            if (94 == scene || 287 == scene) {
                taskKey = specAds.getPlacementKey() + specAds.getCid() + specAds.getUnitId();
            } else {
                taskKey = specAds.getCid() + specAds.getUnitId() + specAds.getExtraKey();
            }

            // 不是特殊类型且没有unitId的广告不加入任务队列
            if (!isSpecialType(specAds) && TextUtils.isEmpty(specAds.getUnitId())) {
                continue;
            }
            // taskMap对getTask和addTask进行了加锁，防止出现task重复添加的问题
            if (null != taskList) {
                synchronized (taskList) {
                    try {
                        boolean isExist = false;
                        //重复利用，用于刷新数据
                        for (int j = 0; j < taskList.size(); j++) {
                            Map<String, CampaignTask> map = taskList.get(j);
                            // A match keeps the existing task and its download state. The task
                            // gets the new item and policy and its refreshing flag is cleared, and
                            // the map is written back at the same index.
                            if (map != null && map.containsKey(taskKey)) {
                                CampaignTask task = map.get(taskKey);
                                task.setAdItem(specAds);
                                task.setShowPolicy(showPolicy);
                                task.setRefreshing(false);
                                map.remove(taskKey);
                                map.put(taskKey, task);
                                taskList.set(j, map);
                                isExist = true;
                                break;
                            }
                        }
                        // 不重复添加
                        if (!isExist) {
                            // A new task gets its own single-entry HashMap. It records the scene
                            // and the current show policy.
                            CampaignTask task = new CampaignTask(this.applicationContext, specAds,
                                    placementId, showPolicy);
                            task.setShowPolicy(showPolicy);
                            task.setScene(scene);
                            Map<String, CampaignTask> tMap = new HashMap<String, CampaignTask>();
                            tMap.put(taskKey, task);
                            taskList.add(tMap);
                        }
                    } catch (Throwable t) {
                    }
                }
            }
        }
        // The constructor and addCampaigns pass tmpAdList itself, so clearing it consumes the
        // items just loaded. A call with another list also empties the buffer.
        if (tmpAdList != null && tmpAdList.size() > 0) {
            tmpAdList.clear();
        }
    }

    /**
     * Returns true when the item is blocked, when cid is empty, or when it is type 1 and not
     * special type 2. Otherwise it needs a valid DownloadEvents task or HtmlCache URL for cid; for
     * example, a type 0 item with neither gives false.
     */
    public boolean checkCondition(String cid, AdItem adItem) {
        if (adItem.isBlocked()
                || TextUtils.isEmpty(cid)) {
            return true;
        }

        if (adItem.getType() == 1 && !isSpecialType(adItem)) {
            return true;
        } else {
            if (StringValidator.isValidObject(DownloadEvents.getInstance().getTask(cid))) {
                return true;
            } else {
                if (StringValidator.isValidObject(HtmlCache.getInstance().getHtmlUrl(cid))) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // 停止当前正在下载的任务
    public void stopDownloadingTasks() {
        // Only the first task found in status 1 is cancelled and removed before returning, so
        // other downloads keep running. A failure is swallowed.
        if (taskList == null) {
            return;
        }
        try {
            synchronized (taskList) {
                for (Map<String, CampaignTask> map : taskList) {
                    if (null == map) {
                        continue;
                    }
                    Set<Map.Entry<String, CampaignTask>> entries = map.entrySet();
                    for (Map.Entry<String, CampaignTask> entry : entries) {
                        CampaignTask task = entry.getValue();
                        if (null == task) {
                            continue;
                        }
                        if (task.getStatus() == 1) {
                            task.setError("playing and stop download");
                            task.cancel();
                            taskList.remove(map);
                            return;
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }
    }


    /**
     * Readers look listeners up by an item's placement key, so the key given here must be that
     * value. ConcurrentHashMap throws on a null key or listener.
     */
    public void putListener(String unitId, SslContextFactory listener) {
        if (listenerMap == null) {
            listenerMap = new ConcurrentHashMap<>();
        }
        listenerMap.put(unitId, listener);
    }

    /**
     * The method takes no lock itself; refreshTasks calls it while holding the list's lock. A null
     * task throws, which the catch turns into false even if a later task is downloading.
     */
    public boolean hasDownloading(CopyOnWriteArrayList<Map<String, CampaignTask>> list) {
        try {
            for (Map<String, CampaignTask> map : list) {
                if (null == map) {
                    continue;
                }
                Set<Map.Entry<String, CampaignTask>> entries = map.entrySet();
                for (Map.Entry<String, CampaignTask> entry : entries) {
                    if (entry.getValue().getStatus() == 1) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            if (AdConfig.enableTest) {
                t.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Every map whose key equals the full task key is removed. The for-each runs over a
     * copy-on-write snapshot, so removing inside it is allowed. A null taskList makes the
     * synchronized statement throw, and the catch swallows that.
     */
    public void removeTaskByCid(String key) {
        try {
            synchronized (taskList) {
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                if (null == taskList || taskList.size() <= 0) {
                    return;
                }
                for (Map<String, CampaignTask> map : taskList) {
                    if (map != null) {
                        for (Map.Entry<String, CampaignTask> entry : map.entrySet()) {
                            if (entry != null) {
                                if (TextUtils.equals(entry.getKey(), key)) {
                                    taskList.remove(map);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // 返回当前的下载列表
    public CopyOnWriteArrayList<Map<String, CampaignTask>> getTaskList() {
        // Returns the shared list itself, which is also the lock object used by the methods here.
        return taskList;
    }

    /**
     * 移除超时的task
     */
    public void removeTimedOutTasks() {
        if (taskList == null) {
            return;
        }

        try {
            synchronized (taskList) {
                // Two rules remove a task: a status 1 download older than timeoutSeconds, and any
                // status other than 0, 1 or 5, such as 2 or 4. Each removal cancels the task and
                // decrements i, so the shifted next map is not skipped.
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < taskList.size(); i++) {
                    Map<String, CampaignTask> map = taskList.get(i);
                    Set<Map.Entry<String, CampaignTask>> entries = map.entrySet();
                    for (Map.Entry<String, CampaignTask> entry : entries) {
                        CampaignTask task = entry.getValue();
                        if (null == task) {
                            continue;
                        }
                        // Example: with timeoutSeconds 3600, a status 1 task started 3,700,000 ms
                        // ago is past the 3,600,000 ms limit and is removed.
                        if ((currentTime - task.getStartTime())
                                > (timeoutSeconds * 1000)
                                && task.getStatus() == 1) {
                            task.setError("download timeout");
                            task.setShowPolicy(showPolicy);
                            task.cancel();
                            taskList.remove(map);
                            i--;
                        }

                        // 如果不是正常状态
                        if (task.getStatus() != 1
                                && task.getStatus() != 5
                                && task.getStatus() != 0) {
                            task.cancel();
                            taskList.remove(map);
                            i--;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setGlobalListener(SslContextFactory listerner) {
        // Replaces the listener that every task callback and scene 297/298 readiness report go to;
        // null turns those reports off.
        this.listener = listerner;
    }

    /**
     * 移除已显示广告
     */
    public void removeDisplayedTasks() {
        if (taskList == null) {
            return;
        }
        try {
            synchronized (taskList) {
                // Only tasks that have an item and are marked destroyed are removed, and destroy
                // is called on each before its map leaves the list.
                for (int i = 0; i < taskList.size(); i++) {
                    Map<String, CampaignTask> map = taskList.get(i);
                    Set<Map.Entry<String, CampaignTask>> entries = map.entrySet();
                    for (Map.Entry<String, CampaignTask> entry : entries) {
                        CampaignTask task = entry.getValue();
                        if (null != task && task.getAdItem() != null && task.isDestroyed()) {
                            task.destroy();
                            taskList.remove(map);
                            i--;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger2.w("UnitCacheCtroller", "cleanDisplayTask ERROR");
        }
    }

    /**
     * Special type means getSpecialType() returns 2. A null item or any thrown error gives false.
     */
    public boolean isSpecialType(AdItem adItem) {
        try {
            if (null != adItem && adItem.getSpecialType() == 2) {
                return true;
            }
        } catch (Throwable t) {
            if (AdConfig.enableTest) {
                t.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The rate source depends on the item's scene type: 298 uses feedLoader, 42 uses nativeLoader
     * through getReadyRate, and any other type uses the reward display rate. Any failure,
     * including a null item or loader, gives 100, so isTaskReady then also requires status 5.
     */
    public int getCampaignReadyRate(AdItem unit) {
        try {
            if (unit.getSceneType() == 298) {
                if (feedLoader == null) {
                    feedLoader = AdCache.getInstance().getSettingOrEmpty(SdkInfo.getInstance().getAppId(), placementId);
                }
                return feedLoader.getReadyRate();
            } else if (unit.getSceneType() == 42) {
                return getReadyRate(null);
            } else {
                if (rewardLoader == null) {
                    rewardLoader = RewardManager.getInstance().loadReward(SdkInfo.getInstance().getAppId(), placementId, false);
                }
                return rewardLoader.getDisplayRate();
            }
        } catch (Throwable t) {
            Logger2.e("UnitCacheCtroller", t.getMessage(), t);
            return 100;
        }

    }

    /**
     * Reads nativeLoader's ready rate, falling back to 100 when the loader is null or throws.
     */
    public int getReadyRate(AdItem unit) {
        try {
            if (nativeLoader != null) {
                return nativeLoader.getReadyRate();
            } else {
                return 100;
            }
        } catch (Exception e) {
            return 100;
        }
    }


}
