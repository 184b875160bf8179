/*
 * Handles the result of a template resource download for a reward video load and updates the
 * controller's shared state. A failure records a cache error, clears downloadReady and, while
 * failureReported is unset, reports to the analytics reporter and the load listener. A success
 * sets downloadReady and, when template preload is enabled, posts a TplDownloadTask on the
 * controller's handler carrying this listener, which TplDownloadCallback later reads back to check
 * readiness.
 */
package ads.reward.cache;

import com.ads.sdk.reward.report.RewardCacheReporter;
import com.ads.sdk.base.model.AdItem;
import app.template.preload.AdRequestTask;
import app.template.preload.TemplateResourceManager;

import java.util.List;

public final class RewardCacheDownloadListener implements TemplateResourceManager.DownloadCallback {

    /**
     * These fields are read back by TplDownloadCallback through TplDownloadTask, which passes
     * adItems, isPreload and requestIndex to checkAdReady.
     */
    public final RewardVideoController controller;
    public final AdItem adItem;
    public final List adItems;
    public final AdRequestTask adRequestTask;
    public final boolean isPreload;
    public final int requestIndex;

    public RewardCacheDownloadListener(RewardVideoController controller, AdItem adItem, List adItems,
                                AdRequestTask adRequestTask, boolean isPreload, int index) {
        this.controller = controller;
        this.adItem = adItem;
        this.adItems = adItems;
        this.adRequestTask = adRequestTask;
        this.isPreload = isPreload;
        this.requestIndex = index;
    }

    @Override
    public final void onFailure(String placementId, String adId, String adId1, String material, String msg) {
        // The error is recorded on every failure, even when a failure was already reported.
        RewardVideoController.recordCacheError(controller, adId,
                RewardVideoController.getCostTime(controller));
        controller.downloadReady = false;
        // failureReported limits the report to once per controller; with no listener the flag
        // stays false, so a later failure can still report.
        if (RewardVideoController.getListener(controller) != null
                && !controller.failureReported) {
            controller.failureReported = true;
            if (RewardVideoController.getAdItems(controller) != null
                    && RewardVideoController.getAdItems(controller).size() > 0) {
                // The report names the controller's first ad item, not this listener's adItems;
                // msg + "" turns a null message into the text null.
                RewardCacheReporter.reportFailure(
                        RewardVideoController.getAdItems(controller).get(0),
                        RewardVideoController.getContext(controller),
                        msg + "",
                        RewardVideoController.getPlacementId(controller),
                        RewardVideoController.isTemplateAd(controller),
                        adId1);
            }
            RewardVideoController.CacheResultReporter.reportError(
                    RewardVideoController.getListener(controller),
                    "errorCode: 3203 errorMessage: tpl temp resource download failed");
        }
    }

    @Override
    public final void onSuccess(String placementId, String requestId, String adId, String material) {
        controller.downloadReady = true;
        // the template preload is posted only once
        if (controller.tplPreloadEnabled && !controller.tplPreloadPosted
                && RewardVideoController.getHandler(controller) != null) {
            // If the handler is null nothing is posted and the flag stays false, so a later
            // success can still post the task.
            controller.tplPreloadPosted = true;
            RewardVideoController.getHandler(controller).post(new TplDownloadTask(this, adId, placementId, requestId));
        }
    }
}
