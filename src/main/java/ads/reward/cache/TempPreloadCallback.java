/*
 * Turns the outcome of a template preload run by TempPreloadTask into a reported result for the
 * reward video controller. A preload success counts only when the listener's AdRequestTask
 * confirms the task's ad items are ready; otherwise it is handled as a failure with code 3502, and
 * a failed preload uses code 3301 with the given message. Every failure records a cache error on
 * the controller, while the successReported and failureReported flags, once set, stop later
 * callbacks on the same controller from reporting again.
 */
package ads.reward.cache;

import android.content.Context;

import com.ads.sdk.reward.report.RewardCacheReporter;
import com.ads.sdk.base.model.AdItem;
import app.template.preload.AdRequestTask;
import app.template.preload.TemplateResourceManager;
import sdk.webview.cache.WebViewCache.WebViewHolder;

import java.util.List;

public final class TempPreloadCallback implements TemplateResourceManager.PreloadCallback {

    public final TempPreloadTask tempPreloadTask;

    public TempPreloadCallback(TempPreloadTask task) {
        this.tempPreloadTask = task;
    }

    @Override
    public final void onPreloadSuccess(String placementId, String requestId, String adId,
            String material, String realAdId, WebViewHolder holder) {
        // isTemplate and requestIndex come from the task's RewardCacheListener, and the items
        // checked are the task's own adItems.
        RewardCacheListener cacheListener = tempPreloadTask.listener;
        AdRequestTask adRequestTask = cacheListener.adRequestTask;
        boolean ready = false;
        // A missing AdRequestTask leaves ready false, sending a successful preload into the
        // failure branch.
        if (adRequestTask != null) {
            ready = adRequestTask.checkAdReady(tempPreloadTask.adItems,
                    cacheListener.isTemplate, cacheListener.requestIndex);
        }

        if (ready) {
            // The flag is set only when a listener exists, so with no listener nothing is reported
            // and a later callback may still report success.
            if (RewardVideoController.getListener(tempPreloadTask.listener.controller) != null
                    && !tempPreloadTask.listener.controller.successReported) {
                tempPreloadTask.listener.controller.successReported = true;
                Context ctx = RewardVideoController.getContext(tempPreloadTask.listener.controller);
                // The reporter gets a cost of 0 rather than the controller's cost time, which is
                // only used when recording errors.
                RewardCacheReporter.reportSuccess(ctx, tempPreloadTask.adItems,
                        RewardVideoController.getPlacementId(tempPreloadTask.listener.controller),
                        0L);
                RewardVideoController.CacheResultReporter.reportSuccess(
                        RewardVideoController.getListener(tempPreloadTask.listener.controller),
                        requestId, adId);
            }
        } else {
            // Error recording is not guarded by failureReported, so repeated not-ready results are
            // each recorded.
            RewardVideoController.recordCacheError(tempPreloadTask.listener.controller,
                    adId,
                    RewardVideoController.getCostTime(tempPreloadTask.listener.controller));
            if (RewardVideoController.getListener(tempPreloadTask.listener.controller) != null
                    && !tempPreloadTask.listener.controller.failureReported) {
                tempPreloadTask.listener.controller.failureReported = true;
                List adItems = RewardVideoController.getAdItems(tempPreloadTask.listener.controller);
                // The failure report names the controller's first ad item, which may differ from
                // this task's adItems; a null or empty list skips it but code 3502 is still sent.
                if (adItems != null && adItems.size() > 0) {
                    RewardCacheReporter.reportFailure(
                            (AdItem) adItems.get(0),
                            RewardVideoController.getContext(tempPreloadTask.listener.controller),
                            "temp preload success but isReady false",
                            RewardVideoController.getPlacementId(tempPreloadTask.listener.controller),
                            RewardVideoController.isTemplateAd(tempPreloadTask.listener.controller),
                            material);
                }
                RewardVideoController.CacheResultReporter.reportError(
                        RewardVideoController.getListener(tempPreloadTask.listener.controller),
                        "errorCode: 3502 errorMessage: temp preload success but isReady false");
            }
        }
    }

    @Override
    public final void onPreloadFailed(String placementId, String requestId, String adId,
            String material, String realAdId, WebViewHolder holder, String msg) {
        // Recorded first so the error counts even when a failure was already reported or no
        // listener is set.
        RewardVideoController.recordCacheError(tempPreloadTask.listener.controller, adId,
                RewardVideoController.getCostTime(tempPreloadTask.listener.controller));
        if (RewardVideoController.getListener(tempPreloadTask.listener.controller) != null
                && !tempPreloadTask.listener.controller.failureReported) {
            tempPreloadTask.listener.controller.failureReported = true;
            List adItems = RewardVideoController.getAdItems(tempPreloadTask.listener.controller);
            if (adItems != null && adItems.size() > 0) {
                RewardCacheReporter.reportFailure(
                        (AdItem) adItems.get(0),
                        RewardVideoController.getContext(tempPreloadTask.listener.controller),
                        "temp preload failed: " + msg,
                        RewardVideoController.getPlacementId(tempPreloadTask.listener.controller),
                        RewardVideoController.isTemplateAd(tempPreloadTask.listener.controller),
                        material);
            }
            RewardVideoController.CacheResultReporter.reportError(
                    RewardVideoController.getListener(tempPreloadTask.listener.controller),
                    "errorCode: 3301 errorMessage: temp preload failed: " + msg);
        }
    }
}
