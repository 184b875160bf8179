/*
 * Handles template resource load callbacks for one reward video controller and sends each outcome
 * down a path. Template loads post a single TempCacheTask. Other loads post a TempPreloadTask for
 * each item that has a resource URL, and items without one fall back to the request task's
 * tryCache. Success and failure go to the controller's listener and to RewardCacheReporter only
 * while the controller's cacheSuccessReported or cacheFailReported flag is false, and this class
 * sets those flags but never clears them.
 */
package ads.reward.cache;

import app.template.preload.AdRequestTask;
import app.template.preload.TemplateResourceManager;
import com.ads.sdk.base.model.AdItem;
import app.util.prefs.Logger2;
import com.ads.sdk.reward.report.RewardCacheReporter;

import android.text.TextUtils;

import java.util.List;

public final class RewardCacheListener implements TemplateResourceManager.LoadListener {
    /**
     * Passed through to tryCache so the request task knows which request slot the list belongs to.
     */
    public final int requestIndex;
    public final AdRequestTask adRequestTask;
    public final AdItem adItem;
    /**
     * Holds the constructor's preload argument and picks which branch of onLoaded runs.
     */
    public final boolean isTemplate;
    public final RewardVideoController controller;

    public RewardCacheListener(RewardVideoController controller, boolean preload, AdItem firstAd, AdRequestTask task, int index) {
        this.controller = controller;
        this.isTemplate = preload;
        this.adItem = firstAd;
        this.adRequestTask = task;
        this.requestIndex = index;
    }

    @Override
    public final void onLoaded(String pid, String ad_container_key, String request_id, List<AdItem> _list) {
        // Set before branching, so it becomes true even when the template path posts nothing.
        controller.isLoading = true;
        if (isTemplate) {
            // Once preloadPosted is true, later template loads post nothing. A null handler skips
            // posting without setting the flag, so a later call can still post.
            if (controller.preloadEnabled && !controller.preloadPosted && RewardVideoController.getHandler(controller) != null) {
                controller.preloadPosted = true;
                RewardVideoController.getHandler(controller).post(new TempCacheTask(this, request_id, pid, ad_container_key, _list));
            }
        } else {
            // Each item is judged on its own, so a mixed list can post preload tasks and also try
            // the cache. An empty list does nothing beyond setting isLoading.
            for (AdItem adItem : _list) {
                // A null handler sends even an item with a valid URL down the fallback path,
                // because there is nothing to post to.
                if (adItem == null || adItem.getResource() == null || TextUtils.isEmpty(adItem.getResource().getUrl()) || RewardVideoController.getHandler(controller) == null) {
                    // tryCache gets the whole list, not just this item. A null adRequestTask goes
                    // straight to the failure branch.
                    if (adRequestTask != null && adRequestTask.tryCache(_list, isTemplate, requestIndex)) {
                        if (RewardVideoController.getListener(controller) != null && !controller.cacheSuccessReported) {
                            controller.cacheSuccessReported = true;
                            Logger2.debug("RewardVideoController", "Cache onVideoLoadSuccessForCache");
                            RewardCacheReporter.reportSuccess(RewardVideoController.getContext(controller), _list, RewardVideoController.getPlacementId(controller), 0L);
                            RewardVideoController.CacheResultReporter.reportCacheSuccess(RewardVideoController.getListener(controller), pid, ad_container_key);
                        }
                    } else {
                        // The status for this container key is recorded before, and regardless of,
                        // any listener report.
                        RewardVideoController.updateCacheStatus(controller, ad_container_key, RewardVideoController.getLoadStatus(controller));
                        if (RewardVideoController.getListener(controller) != null && !controller.cacheFailReported) {
                            controller.cacheFailReported = true;
                            Logger2.debug("RewardVideoController", "Cache onVideoLoadFailForCache");
                            // The reporter needs the controller's first ad item, so it is skipped
                            // when there are none. The listener still gets the error.
                            if (RewardVideoController.getAdItems(controller) != null && RewardVideoController.getAdItems(controller).size() > 0) {
                                RewardCacheReporter.reportFailure(RewardVideoController.getAdItems(controller).get(0), RewardVideoController.getContext(controller), "have no temp but isReady false", RewardVideoController.getPlacementId(controller), RewardVideoController.isTemplateAd(controller), request_id);
                            }
                            RewardVideoController.CacheResultReporter.reportCacheError(RewardVideoController.getListener(controller), "errorCode: 3503 errorMessage: have no temp but isReady false");
                        }
                    }
                } else {
                    // the item has a resource to load, so it is handled on the controller's handler
                    RewardVideoController.getHandler(controller).post(new TempPreloadTask(this, adItem, _list, pid, ad_container_key, request_id));
                }
            }
        }
    }

    @Override
    public final void onLoadFailed(String pid, String ad_container_key, String request_id, List<AdItem> templateList, String reason) {
        // Loading is marked finished before the failure is recorded and reported.
        controller.isLoading = false;
        RewardVideoController.updateCacheStatus(controller, ad_container_key, RewardVideoController.getLoadStatus(controller));
        if (RewardVideoController.getListener(controller) != null && !controller.cacheFailReported) {
            controller.cacheFailReported = true;
            if (RewardVideoController.getAdItems(controller) != null && RewardVideoController.getAdItems(controller).size() > 0) {
                // Appending an empty string turns a null reason into the text "null" instead of
                // passing null on.
                RewardCacheReporter.reportFailure(RewardVideoController.getAdItems(controller).get(0), RewardVideoController.getContext(controller), reason + "", RewardVideoController.getPlacementId(controller), RewardVideoController.isTemplateAd(controller), request_id);
            }
            RewardVideoController.CacheResultReporter.reportCacheError(RewardVideoController.getListener(controller), "errorCode: 3201 errorMessage: campaign resource download failed");
        }
    }
}
