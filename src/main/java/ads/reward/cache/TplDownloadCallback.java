/*
 * Handles the template preload that follows a successful resource download, reached through the
 * TplDownloadTask posted by RewardCacheDownloadListener. On preload success it asks the listener's
 * AdRequestTask whether the listener's ad items are ready, passing isPreload and requestIndex, and
 * reports success or, if not ready, a failure with code 3505; a failed preload reports code 3303
 * with its message. It shares the controller's successReported and failureReported flags with the
 * other callbacks, so once a flag is set later reports of that kind are skipped.
 */
package ads.reward.cache;

import android.content.Context;

import com.ads.sdk.reward.report.RewardCacheReporter;
import com.ads.sdk.base.model.AdItem;
import app.template.preload.TemplateResourceManager;
import app.util.prefs.Logger2;
import sdk.webview.cache.WebViewCache.WebViewHolder;

public final class TplDownloadCallback implements TemplateResourceManager.PreloadCallback {

    public final TplDownloadTask tplDownloadTask;

    public TplDownloadCallback(TplDownloadTask task) {
        this.tplDownloadTask = task;
    }

    @Override
    public final void onPreloadSuccess(String placementId, String requestId, String adId,
            String material, String realAdId, WebViewHolder holder) {
        RewardCacheDownloadListener listener = tplDownloadTask.listener;
        // adRequestTask is used without a null check here, so the listener needs a non-null task
        // when this callback runs.
        boolean ready = listener.adRequestTask.checkAdReady(
                listener.adItems, listener.isPreload, listener.requestIndex);
        if (ready) {
            // Without a controller listener the flag is left unset and nothing is reported,
            // leaving a later ready callback free to report.
            if (RewardVideoController.getListener(tplDownloadTask.listener.controller) != null
                    && !tplDownloadTask.listener.controller.successReported) {
                tplDownloadTask.listener.controller.successReported = true;
                Logger2.info("RewardVideoController", "Cache onVideoLoadSuccess");
                Context ctx = RewardVideoController.getContext(tplDownloadTask.listener.controller);
                // Success is reported with the download listener's adItems and a cost of 0.
                RewardCacheReporter.reportSuccess(ctx, listener.adItems,
                        RewardVideoController.getPlacementId(listener.controller), 0L);
                RewardVideoController.CacheResultReporter.reportSuccess(
                        RewardVideoController.getListener(tplDownloadTask.listener.controller),
                        requestId, adId);
            }
        } else {
            // Every not-ready result records a cache error with the controller's cost time,
            // whether or not a failure was already reported.
            RewardVideoController.recordCacheError(tplDownloadTask.listener.controller, adId,
                    RewardVideoController.getCostTime(tplDownloadTask.listener.controller));
            if (RewardVideoController.getListener(tplDownloadTask.listener.controller) != null
                    && !tplDownloadTask.listener.controller.failureReported) {
                tplDownloadTask.listener.controller.failureReported = true;
                // The controller's item list is read three times; a null or empty list skips only
                // the analytics report, and error 3505 still goes to the listener.
                if (RewardVideoController.getAdItems(tplDownloadTask.listener.controller) != null
                        && RewardVideoController.getAdItems(tplDownloadTask.listener.controller).size() > 0) {
                    RewardCacheReporter.reportFailure(
                            RewardVideoController.getAdItems(tplDownloadTask.listener.controller).get(0),
                            RewardVideoController.getContext(tplDownloadTask.listener.controller),
                            "tpl temp preload success but isReady false",
                            RewardVideoController.getPlacementId(tplDownloadTask.listener.controller),
                            RewardVideoController.isTemplateAd(tplDownloadTask.listener.controller),
                            material);
                }
                RewardVideoController.CacheResultReporter.reportError(
                        RewardVideoController.getListener(tplDownloadTask.listener.controller),
                        "errorCode: 3505 errorMessage: tpl temp preload success but isReady false");
            }
        }
    }

    @Override
    public final void onPreloadFailed(String placementId, String requestId, String adId,
            String material, String realAdId, WebViewHolder holder, String msg) {
        // A failed preload takes the same once-only path, with the preload message appended to
        // both the analytics text and error 3303.
        RewardVideoController.recordCacheError(tplDownloadTask.listener.controller, adId,
                RewardVideoController.getCostTime(tplDownloadTask.listener.controller));
        if (RewardVideoController.getListener(tplDownloadTask.listener.controller) != null
                && !tplDownloadTask.listener.controller.failureReported) {
            tplDownloadTask.listener.controller.failureReported = true;
            if (RewardVideoController.getAdItems(tplDownloadTask.listener.controller) != null
                    && RewardVideoController.getAdItems(tplDownloadTask.listener.controller).size() > 0) {
                RewardCacheReporter.reportFailure(
                        RewardVideoController.getAdItems(tplDownloadTask.listener.controller).get(0),
                        RewardVideoController.getContext(tplDownloadTask.listener.controller),
                        "tpl temp preload failed: " + msg,
                        RewardVideoController.getPlacementId(tplDownloadTask.listener.controller),
                        RewardVideoController.isTemplateAd(tplDownloadTask.listener.controller),
                        material);
            }
            RewardVideoController.CacheResultReporter.reportError(
                    RewardVideoController.getListener(tplDownloadTask.listener.controller),
                    "errorCode: 3303 errorMessage: tpl temp preload failed: " + msg);
        }
    }
}
