/*
 * Receives the result of a template preload started by TempCacheTask and turns it into a success
 * or failure report for the reward video controller. A preload success is not enough on its own:
 * the listener's AdRequestTask must confirm that the task's ad items are ready, and a false answer
 * is handled as a failure with its own error code. Success and failure reports are each guarded by
 * a flag on the controller, and once a flag is set later callbacks sharing that controller skip
 * that report; the cache error is recorded on every failure path.
 */
package ads.reward.cache;

import android.content.Context;

import com.ads.sdk.reward.report.RewardCacheReporter;
import com.ads.sdk.base.model.AdItem;
import app.template.preload.AdRequestTask;
import app.template.preload.TemplateResourceManager;
import app.util.prefs.Logger2;
import sdk.webview.cache.WebViewCache.WebViewHolder;

import java.util.List;

public final class TempCacheCallback implements TemplateResourceManager.PreloadCallback {

    public final TempCacheTask tempCacheTask;

    public TempCacheCallback(TempCacheTask task) {
        this.tempCacheTask = task;
    }

    @Override
    public final void onPreloadSuccess(String placementId, String requestId, String adId,
            String material, String realAdId, WebViewHolder holder) {
        // The task's RewardCacheListener supplies the AdRequestTask, isTemplate and requestIndex
        // used for the readiness check.
        RewardCacheListener listener = tempCacheTask.listener;
        AdRequestTask adRequestTask = listener.adRequestTask;
        boolean ready = false;
        // With no AdRequestTask, ready stays false, so the preload goes to the failure branch.
        if (adRequestTask != null) {
            ready = adRequestTask.checkAdReady(tempCacheTask.adItems,
                    listener.isTemplate, listener.requestIndex);
        }

        if (ready) {
            // Reporting needs a listener on the controller; if there is none, successReported
            // stays false and a later ready callback can still report.
            if (RewardVideoController.getListener(tempCacheTask.listener.controller) != null
                    && !tempCacheTask.listener.controller.successReported) {
                tempCacheTask.listener.controller.successReported = true;
                Logger2.info("RewardVideoController", "Cache onVideoLoadSuccessForCache");
                Context ctx = RewardVideoController.getContext(tempCacheTask.listener.controller);
                // Success is reported with this task's ad items and a cost of 0, while the
                // failures below name the controller's first ad item.
                RewardCacheReporter.reportSuccess(ctx, tempCacheTask.adItems,
                        RewardVideoController.getPlacementId(tempCacheTask.listener.controller),
                        0L);
                RewardVideoController.CacheResultReporter.reportSuccess(
                        RewardVideoController.getListener(tempCacheTask.listener.controller),
                        requestId, adId);
            }
        } else {
            // Recorded before the flag check, so every not-ready result counts toward the cache
            // error, even if a failure was already reported.
            RewardVideoController.recordCacheError(tempCacheTask.listener.controller, adId,
                    RewardVideoController.getCostTime(tempCacheTask.listener.controller));
            if (RewardVideoController.getListener(tempCacheTask.listener.controller) != null
                    && !tempCacheTask.listener.controller.failureReported) {
                tempCacheTask.listener.controller.failureReported = true;
                List adItems = RewardVideoController.getAdItems(tempCacheTask.listener.controller);
                // A null or empty item list skips only the analytics report; the listener still
                // gets error 3504.
                if (adItems != null && adItems.size() > 0) {
                    RewardCacheReporter.reportFailure(
                            (AdItem) adItems.get(0),
                            RewardVideoController.getContext(tempCacheTask.listener.controller),
                            "tpl temp preload success but isReady false",
                            RewardVideoController.getPlacementId(tempCacheTask.listener.controller),
                            RewardVideoController.isTemplateAd(tempCacheTask.listener.controller),
                            material);
                }
                RewardVideoController.CacheResultReporter.reportError(
                        RewardVideoController.getListener(tempCacheTask.listener.controller),
                        "errorCode: 3504 errorMessage: tpl temp preload success but isReady false");
            }
        }
    }

    @Override
    public final void onPreloadFailed(String placementId, String requestId, String adId,
            String material, String realAdId, WebViewHolder holder, String msg) {
        // Same reporting path as the not-ready case, but the message and code 3302 carry the
        // preload's own msg.
        RewardVideoController.recordCacheError(tempCacheTask.listener.controller, adId,
                RewardVideoController.getCostTime(tempCacheTask.listener.controller));
        if (RewardVideoController.getListener(tempCacheTask.listener.controller) != null
                && !tempCacheTask.listener.controller.failureReported) {
            tempCacheTask.listener.controller.failureReported = true;
            List adItems = RewardVideoController.getAdItems(tempCacheTask.listener.controller);
            if (adItems != null && adItems.size() > 0) {
                RewardCacheReporter.reportFailure(
                        (AdItem) adItems.get(0),
                        RewardVideoController.getContext(tempCacheTask.listener.controller),
                        "tpl temp preload failed: " + msg,
                        RewardVideoController.getPlacementId(tempCacheTask.listener.controller),
                        RewardVideoController.isTemplateAd(tempCacheTask.listener.controller),
                        material);
            }
            RewardVideoController.CacheResultReporter.reportError(
                    RewardVideoController.getListener(tempCacheTask.listener.controller),
                    "errorCode: 3302 errorMessage: tpl temp preload failed: " + msg);
        }
    }
}
