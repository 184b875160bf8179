/*
 * Keeps one UnitCacheController per unit id in tasks, all sharing one thread pool, and answers
 * readiness and progress queries over them. createTask registers a unit's controller or adds
 * campaigns to it. startTask, resumeAll, pauseAll and syncTaskStates then drive the controllers
 * through refreshTasks and stopDownloadingTasks. loadAndCache asks a unit's controller for
 * displayable tasks and decides whether enough of the requested ads are among them. On success it
 * replaces that unit's entries in three snapshot maps, which getCachedItems and getInfos read.
 * Within this class the paused flag is read only by resumeAll.
 */
package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

import app.cache.AdCache;
import app.cache.Setting;
import com.ads.sdk.base.model.AdItem;
import app.sdk.SdkInfo;
import app.util.prefs.Logger2;
import app.ads.AdConfig;
import app.reward.cache.DownloadStatus;
import app.reward.cache.RewardManager;
import Zenrivan.iIlLiL.IL1Iii.iIlLiL.listener.SslContextFactory;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理
 */
public class DownloadManager {
    /**
     * Set by pauseAll, cleared by resumeAll(false), and checked by resumeAll(true) to skip
     * restarting.
     */
    public boolean paused;  // 是否暂停下载
    /**
     * Keyed by unit id. Being a ConcurrentHashMap, it can be iterated by the resume, pause and
     * sync loops while createTask inserts, without a ConcurrentModificationException, and it
     * cannot hold null keys or values.
     */
    public ConcurrentHashMap<String, UnitCacheController> tasks;
    public ThreadPoolExecutor executor;
    /**
     * volatile is required for the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    public static volatile DownloadManager instance;
    /**
     * The three snapshot maps stay null until the first successful loadAndCache. They are plain
     * HashMaps keyed by unit id.
     */
    public Map<String, List<Map<String, CampaignTask>>> cachedItemMaps;
    public Map<String, List<CampaignTask>> cachedItems;
    public Map<String, List<AdItem>> cachedAdItems;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null)
                    instance = new DownloadManager();
            }
        }
        return instance;
    }


    public DownloadManager() {
        this.paused = false;
        this.tasks = new ConcurrentHashMap<>();
        // With an unbounded queue, work is queued once the five core threads are busy. Threads
        // above the core count start only when the queue refuses a task, so the discard policy
        // applies only to tasks the pool rejects, such as after shutdown.
        executor = new ThreadPoolExecutor(
                5, // 核心线程数
                15,                             // 最大线程数
                15,                             // 空闲线程存活时间
                TimeUnit.SECONDS,               // 时间单位
                new LinkedBlockingDeque<Runnable>(), // 使用无界队列
                new ThreadPoolExecutor.DiscardPolicy() // 丢弃策略
        );
        // Lets even core threads exit after 15 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 启动该单元的下载任务
     */

    public void startTask(String unitId) {
        // An unknown unit id is ignored.
        UnitCacheController unitController = getTask(unitId);
        if (unitController != null) {
            unitController.refreshTasks();
        }
    }


    public final UnitCacheController getTask(String unitId) {
        // ConcurrentHashMap.containsKey throws NullPointerException for a null unitId, so a null
        // id fails here rather than returning null.
        if (tasks != null && tasks.containsKey(unitId)) {
            return tasks.get(unitId);
        }
        return null;
    }


    public final CampaignTask getItem(String unitId, String cid) {
        UnitCacheController unitController = getTask(unitId);
        // Returns null when the unit has no controller; otherwise the controller decides the
        // lookup by cid.
        if (unitController != null) {
            return unitController.getTaskByCid(cid);
        }
        return null;
    }


    /**
     * 获取该单元已准备好的任务
     *
     * @param unitId
     * @return
     */
    public final List<CampaignTask> getCachedItems(String unitId) {
        if (cachedItems != null && cachedItems.containsKey(unitId)) {
            // Returns the stored list itself. It stays null for a unit until loadAndCache has
            // succeeded for it, and is replaced on each later success.
            return cachedItems.get(unitId);
        }
        return null;
    }


    public final List<AdItem> getInfos(String unitId) {
        // Parallel to getCachedItems: index i here is the campaign of task i there.
        if (cachedAdItems != null && cachedAdItems.containsKey(unitId)) {
            return cachedAdItems.get(unitId);
        }
        return null;
    }

    /**
     * @param adType                     广告类型
     * @param unitId                     广告单元id
     * @param isPrior                    是否按优先级排序
     * @param format                     readyMode 不为0时需要准备好的数量
     * @param readySpecifiedCacheCidList false 时1个准备好了就可以展示，true 时按 readyMode 判断
     * @param readyMode                  0 时1个准备好了就可以展示，否则需要 format 个准备好
     * @param cids                       广告列表
     * @return 是否已准备好
     */
    public final boolean loadAndCache(final int adType, final String unitId, boolean isPrior, int format, boolean readySpecifiedCacheCidList, int readyMode, List<AdItem> cids) {
        // Stays false for null or empty cids, for an unknown unit, when there are no displayable
        // tasks, and when an exception is thrown before a hit.
        boolean readyHit = false;
        try {
            if (cids != null && cids.size() != 0) {
                UnitCacheController unitController = this.getTask(unitId);
                if (unitController != null) {
                    List<CampaignTask> tmpList = unitController.getDisplayableTasks(unitId, adType, isPrior, cids);
                    if (tmpList != null && tmpList.size() != 0) {
                        // When readySpecifiedCacheCidList is false or readyMode is 0, one matching
                        // task is enough. Otherwise at least format matches are needed.
                        if (!readySpecifiedCacheCidList) {

                            //如果缓存成功有1条就打开
                            List<CampaignTask> exist = new ArrayList();
                            // A task and a requested ad match when both id and unit id are equal.
                            // A task is added once per matching entry in cids, so duplicates in
                            // cids raise the count: with format 2, one task and the same ad listed
                            // twice, exist has 2 entries and the unit is ready.
                            for (CampaignTask task : tmpList) {
                                for (AdItem cid : cids) {
                                    if (task != null && task.getCampaign() != null && cid != null) {
                                        // A null id or unit id on a requested ad throws
                                        // NullPointerException here. The outer catch then returns
                                        // false.
                                        if (cid.getId().equals(task.getCampaign().getId()) && cid.getUnitId().equals(task.getCampaign().getUnitId())) {
                                            exist.add(task);
                                        }
                                    }
                                }
                            }

                            if (exist.size() > 0) {
                                readyHit = true;
                            }

                        } else if (readyMode == 0) {

                            //如果缓存成功有1条就打开
                            List<CampaignTask> exist = new ArrayList();
                            for (CampaignTask task : tmpList) {
                                for (AdItem cid : cids) {
                                    if (task != null && task.getCampaign() != null && cid != null && cid.getId().equals(task.getCampaign().getId()) && cid.getUnitId().equals(task.getCampaign().getUnitId())) {
                                        exist.add(task);
                                    }
                                }
                            }

                            if (exist.size() > 0) {
                                readyHit = true;
                            }
                        } else {

                            //如果缓存成功有format条就打开
                            List<CampaignTask> exist = new ArrayList();
                            for (CampaignTask task : tmpList) {
                                for (AdItem cid : cids) {
                                    if (task != null && task.getCampaign() != null && cid != null && cid.getId().equals(task.getCampaign().getId()) && cid.getUnitId().equals(task.getCampaign().getUnitId())) {
                                        exist.add(task);
                                    }
                                }
                            }

                            // Example: format 3 with 2 matches gives false. With format 0 or less,
                            // any non-empty tmpList counts as ready, even with no matches.
                            if (exist.size() >= format) {
                                readyHit = true;
                            }
                        }
                    }

                    // On success the unit's three snapshots are replaced by all displayable tasks
                    // that have a campaign, not only the matched ones. The three lists stay in step
                    // index by index.
                    if (readyHit) {
                        if (this.cachedItemMaps == null) {
                            this.cachedItemMaps = new HashMap();
                        } else if (this.cachedItemMaps.containsKey(unitId)) {
                            this.cachedItemMaps.remove(unitId);
                        }
                        if (this.cachedItems == null) {
                            this.cachedItems = new HashMap();
                        } else if (this.cachedItems.containsKey(unitId)) {
                            this.cachedItems.remove(unitId);
                        }
                        if (this.cachedAdItems == null) {
                            this.cachedAdItems = new HashMap();
                        } else if (this.cachedAdItems.containsKey(unitId)) {
                            this.cachedAdItems.remove(unitId);
                        }
                        // Always true here, because readyHit is only set when tmpList is
                        // non-empty.
                        if (tmpList != null && tmpList.size() > 0) {
                            List<Map<String, CampaignTask>> tmpCacheMapList = new ArrayList();
                            List<AdItem> tmpCacheAdItems = new ArrayList();
                            List<CampaignTask> tmpCacheItemList = new ArrayList();
                            for (CampaignTask task : tmpList) {
                                if (task == null || task.getCampaign() == null) {
                                    continue;
                                }
                                // Each map holds a single entry. Its key is the ad's id, cid and
                                // timestamp joined as strings, e.g. id "a", cid "b", timestamp 5
                                // give "ab5".
                                ConcurrentHashMap<String, CampaignTask> tmpCacheMap = new ConcurrentHashMap();
                                AdItem cid = task.getCampaign();
                                tmpCacheMap.put(cid.getId() + cid.getCid() + cid.getTimestamp(), task);
                                tmpCacheMapList.add(tmpCacheMap);
                                tmpCacheAdItems.add(cid);
                                tmpCacheItemList.add(task);
                            }
                            // The unit's old entries were removed above, so these puts install the
                            // new lists.
                            this.cachedItemMaps.put(unitId, tmpCacheMapList);
                            this.cachedAdItems.put(unitId, tmpCacheAdItems);
                            this.cachedItems.put(unitId, tmpCacheItemList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed and printed only in test mode. If the failure comes while
            // the snapshots are built, the method still returns true.
            if (AdConfig.enableTest) {
                e.printStackTrace();
            }
        }
        return readyHit;
    }

    /**
     * Searches every unit's task list, in map order, for the first task whose campaign cid equals
     * cid, and returns that task's progress. It returns 0 when nothing matches or when cid is
     * empty.
     */
    public final int getProgress(String unitId, String cid) {
        if (tasks != null) {
            //遍历所有unit
            for (Map.Entry<String, UnitCacheController> entry : tasks.entrySet()) {
                UnitCacheController cacheController = entry.getValue();
                if (cacheController == null) {
                    continue;
                }
                CopyOnWriteArrayList<Map<String, CampaignTask>> taskList = cacheController.getTaskList();
                if (taskList == null) {
                    continue;
                }
                int size = taskList.size();
                for (int index = 0; index < size; index++) {
                    Map<String, CampaignTask> mapTask = taskList.get(index);
                    if (mapTask != null) {
                        // 只看每个map的第一项
                        for (Map.Entry<String, CampaignTask> campaignTaskEntry : mapTask.entrySet()) {
                            CampaignTask campaignTask = campaignTaskEntry.getValue();
                            if (campaignTask != null) {
                                AdItem campaign = campaignTask.getCampaign();
                                if (campaign != null) {
                                    String target = campaign.getCid();
                                    // Entries with an empty cid on either side never match.
                                    if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(target)) {
                                    } else if (cid.equals(target)) {
                                        return campaignTask.getProgressValue();
                                    }
                                }
                            }
                            // Only the first entry of each map, in its iteration order, is
                            // examined before moving to the next map.
                            break;
                        }
                    }
                }
            }
        }

        return 0;
    }

    /**
     * @param context
     * @param unitId        广告单元id
     * @param campaignInfos 广告单元的所有广告
     * @param adType        广告类型
     * @param listener      回调
     * @return
     */
    public synchronized UnitCacheController createTask(Context context, String unitId, List<AdItem> campaignInfos, int adType, SslContextFactory listener) {
        // Returns null without side effects for an empty unit id or an empty campaign list. The
        // method is synchronized so that the check-then-put on tasks cannot create two controllers
        // for one unit.
        if (!TextUtils.isEmpty(unitId) && campaignInfos != null && campaignInfos.size() != 0) {
            UnitCacheController unitCacheController;
            //判断是否已经存在任务
            if (this.tasks.containsKey(unitId)) {
                unitCacheController = this.tasks.get(unitId);
                // For ad types 94 and 287 the listener is stored under the unit id of the first
                // campaign. Other types replace the global listener even when listener is null,
                // whereas a new controller only receives a non-null one.
                if (adType == 94 || adType == 287) {
                    unitCacheController.putListener(campaignInfos.get(0).getUnitId(), listener);
                } else {
                    unitCacheController.setGlobalListener(listener);    // 需要回调
                }
                unitCacheController.addCampaigns(campaignInfos);
            } else {    //如果没有就新建
                // Every controller gets the shared executor, so all units draw on one five-thread
                // pool.
                unitCacheController = new UnitCacheController(context, campaignInfos, this.executor, unitId, adType);
                if (listener != null) {
                    unitCacheController.setGlobalListener(listener);
                }
                this.tasks.put(unitId, unitCacheController);// 需要回调
            }
            return unitCacheController;
        } else {
            return null;
        }
    }


    /**
     * @param checkPaused true 时若已暂停则不启动；false 时先取消暂停
     */
    public final void resumeAll(boolean checkPaused) {
        // resumeAll(true) does nothing while paused. resumeAll(false) clears the pause and
        // refreshes every unit.
        if (checkPaused) {
            if (this.paused) {
                return;
            }
        } else {
            this.paused = false;
        }
        if (this.tasks != null) {
            for (Map.Entry<String, UnitCacheController> entry : this.tasks.entrySet()) {
                UnitCacheController unitController = entry.getValue();
                // No null check is needed, since ConcurrentHashMap cannot store null values.
                unitController.refreshTasks();
            }
        }
    }

    /**
     * @param pause
     */
    public final void pauseAll(boolean pause) {
        // Even pauseAll(false) stops every downloading task. It only clears the flag, and
        // restarting needs resumeAll.
        this.paused = pause;
        if (this.tasks != null) {
            for (Map.Entry<String, UnitCacheController> entry : this.tasks.entrySet()) {
                UnitCacheController unitController = entry.getValue();
                if (unitController != null) {
                    unitController.stopDownloadingTasks();
                }
            }
        }

    }

    /**
     * For each unit, looks up a stored status keyed by app id and the unit id; the variable cid
     * holds that map key. Status 2 stops the unit's downloads and any other status refreshes them.
     */
    public final void syncTaskStates() {
        if (this.tasks != null) {
            for (Map.Entry<String, UnitCacheController> entry : this.tasks.entrySet()) {
                UnitCacheController unitController = entry.getValue();
                String cid = entry.getKey();

                try {

                    // 检查该类是否存在
                    Class.forName("Ll\u4e281.iIlLiL.IL1Iii.iIlLiL.I\u4e28L.IL1Iii");
                    DownloadStatus downloadedCampaign = RewardManager.getInstance().getCachedReward(SdkInfo.getInstance().getAppId(), cid);
                    // A missing status leaves the unit untouched.
                    if (downloadedCampaign == null) {
                        continue;
                    }
                    if (downloadedCampaign.getStatus() == 2) {
                        unitController.stopDownloadingTasks();
                    } else {
                        unitController.refreshTasks();
                    }

                } catch (Exception e) {

                    // 失败时改用旧缓存查询
                    Logger2.log("DownLoadManager", e.getMessage());
                    // The fallback is also taken when the first lookup throws for any other
                    // reason.
                    try {
                        if (!TextUtils.isEmpty(cid)) {
                            Setting downloadedCampaign = AdCache.getInstance().getAndMarkActive(SdkInfo.getInstance().getAppId(), cid);
                            // A missing entry is replaced by Setting.create(cid). Unlike the
                            // path above, the fallback therefore always stops or starts the unit.
                            if (downloadedCampaign == null) {
                                downloadedCampaign = Setting.create(cid);
                            }
                            if (downloadedCampaign.getState() == 2) {
                                unitController.stopDownloadingTasks();
                            } else {
                                unitController.refreshTasks();
                            }
                        }
                    } catch (Exception e2) {
                        // Errors are only logged, and the loop continues with the next unit.
                        Logger2.log("DownLoadManager", e2.getMessage());
                    }
                }

            }
        }
    }

}
