/*
 * Handles the result of a tpl template download started by TplPreloadTask and settles the request
 * from it. On success it first checks whether the request's campaigns are ready; a ready request
 * stores its items through handleReady, while a not-ready one follows the failure path. Either
 * way, queued handler messages with code 5 are cleared. A guard flag on the request then lets
 * RewardCacheReporter and the listener hear of success or failure at most once, with all state
 * reached through the owning task's CampaignCallback.
 */
package app.template.preload;

import android.text.TextUtils;

import com.ads.sdk.reward.report.RewardCacheReporter;
import sdk.webview.cache.WebViewCache.WebViewHolder;
import com.ads.sdk.base.model.AdItem;

/**
 * tpl 模板预加载回调
 */
public final class TplPreloadCallback implements TemplateResourceManager.PreloadCallback {

    /**
     * Owning task; its callback leads to the request being settled, and its adItems list is what
     * handleReady receives when the request is ready.
     */
    public final TplPreloadTask task;

    public TplPreloadCallback(TplPreloadTask task) {
        this.task = task;
    }

    @Override
    public void onPreloadSuccess(String adUnitId, String adTplId, String tempUpdateAt,
                                   String tplVerId, String templateUrl, WebViewHolder holder) {
        AdRequestTask request = task.callback.request;
        CampaignCallback camp = task.callback;
        // Readiness uses the campaign list with the callback's isTpl flag and index; a false
        // result is treated as a failure with error code 3505 even though the download itself
        // succeeded.
        if (request.isReady(AdRequestTask.getCampaigns(request), camp.isTpl, camp.index)) {
            String adUnitId2 = AdRequestTask.getUnitId(request);
            AdRequestTask.handleReady(request, adUnitId2, task.adItems,
                    AdRequestTask.getCacheKey(task.callback.request),
                    AdRequestTask.isTemplateMode(task.callback.request));
            // Drops queued messages with code 5 from the request's handler, skipped when there is
            // no handler.
            if (AdRequestTask.getHandler(task.callback.request) != null) {
                AdRequestTask.getHandler(task.callback.request).removeMessages(5);
            }
            // Setting the flag first means a later success callback on the same request neither
            // reports nor calls onSuccess again; without a listener, the flag stays unset and
            // nothing is sent.
            if (AdRequestTask.getListener(task.callback.request) != null &&
                    !task.callback.request.successReported) {
                task.callback.request.successReported = true;
                if (!TextUtils.isEmpty(AdRequestTask.getUnitId(task.callback.request))) {
                    // Latency counts from the request's start time; a start of 5000 ms and a
                    // current time of 5400 ms give 400 ms.
                    long latencyMs = System.currentTimeMillis()
                            - AdRequestTask.getStartTime(task.callback.request);
                    RewardCacheReporter.reportPreloadSuccess(
                            AdRequestTask.getRequestId(task.callback.request),
                            AdRequestTask.getCampaigns(task.callback.request),
                            AdRequestTask.getUnitId(task.callback.request),
                            latencyMs);
                }
                AdRequestTask.getListener(task.callback.request).onSuccess();
            }
        } else {
            // The request is told of the failure with tempUpdateAt as received, before the cleanup
            // and listener steps that follow.
            AdRequestTask.notifyPreloadFailed(request, tempUpdateAt,
                    AdRequestTask.getCampaigns(request), AdRequestTask.isTemplateMode(task.callback.request));
            if (AdRequestTask.getHandler(task.callback.request) != null) {
                AdRequestTask.getHandler(task.callback.request).removeMessages(5);
            }
            if (AdRequestTask.getListener(task.callback.request) != null &&
                    !task.callback.request.failureReported) {
                task.callback.request.failureReported = true;
                // The report takes the first campaign, so it needs at least one, plus a non-empty
                // unit id; onError is still sent if either is missing.
                if (!TextUtils.isEmpty(AdRequestTask.getUnitId(task.callback.request)) &&
                        AdRequestTask.getCampaigns(task.callback.request) != null &&
                        AdRequestTask.getCampaigns(task.callback.request).size() > 0) {
                    RewardCacheReporter.reportPreloadFailure(
                            AdRequestTask.getCampaigns(task.callback.request).get(0),
                            AdRequestTask.getRequestId(task.callback.request),
                            "tpl temp preload success but isReady false",
                            AdRequestTask.getUnitId(task.callback.request),
                            AdRequestTask.isTemplateMode(task.callback.request),
                            tplVerId);
                }
                AdRequestTask.getListener(task.callback.request).onError(
                        "errorCode: 3505 errorMessage: tpl temp preload success but isReady false");
            }
        }
    }

    /**
     * The failure report here is sent whenever at least one campaign exists, whatever the unit id;
     * error code 3303 carries the loader's message, and tplVerId is passed as the last report
     * argument.
     */
    @Override
    public void onPreloadFailed(String adUnitId, String adTplId, String tempUpdateAt,
                                String tplVerId, String templateUrl, WebViewHolder holder, String msg) {
        AdRequestTask request = task.callback.request;
        AdRequestTask.notifyPreloadFailed(request, tempUpdateAt,
                AdRequestTask.getCampaigns(request), AdRequestTask.isTemplateMode(task.callback.request));
        if (AdRequestTask.getHandler(task.callback.request) != null) {
            AdRequestTask.getHandler(task.callback.request).removeMessages(5);
        }
        if (AdRequestTask.getListener(task.callback.request) != null &&
                !task.callback.request.failureReported) {
            task.callback.request.failureReported = true;
            if (AdRequestTask.getCampaigns(task.callback.request) != null &&
                    AdRequestTask.getCampaigns(task.callback.request).size() > 0) {
                RewardCacheReporter.reportPreloadFailure(
                        AdRequestTask.getCampaigns(task.callback.request).get(0),
                        AdRequestTask.getRequestId(task.callback.request),
                        "tpl temp preload failed: " + msg,
                        AdRequestTask.getUnitId(task.callback.request),
                        AdRequestTask.isTemplateMode(task.callback.request),
                        tplVerId);
            }
            AdRequestTask.getListener(task.callback.request).onError(
                    "errorCode: 3303 errorMessage: tpl temp preload failed: " + msg);
        }
    }
}
