/*
 * Handles the result of a temporary template preload started by TempPreloadTask and turns it into
 * the request's final outcome. On success it first asks the request whether its campaigns are
 * ready. If they are, it stores them through handleReady; if not, it follows the failure path.
 * Every outcome clears queued handler messages with code 5. It then reports to RewardCacheReporter
 * and notifies the listener, guarded by the request's successReported and failureReported flags,
 * and reaches all request state through the owning task's CampaignCallback.
 */
package app.template.preload;

import android.text.TextUtils;

import com.ads.sdk.reward.report.RewardCacheReporter;
import sdk.webview.cache.WebViewCache.WebViewHolder;
import com.ads.sdk.base.model.AdItem;

/**
 * 模板临时预加载回调
 */
public final class TempPreloadCallback implements TemplateResourceManager.PreloadCallback {

    /**
     * Owning task; its callback leads to the AdRequestTask whose flags, handler and listener these
     * methods touch, and its adItems list is what handleReady receives on success.
     */
    public final TempPreloadTask task;

    public TempPreloadCallback(TempPreloadTask task) {
        this.task = task;
    }

    @Override
    public void onPreloadSuccess(String adTplId, String tempVerId, String tempUpdateAt,
                                   String fileNameTag, String url, WebViewHolder holder) {
        AdRequestTask request = task.callback.request;
        CampaignCallback camp = task.callback;
        // A finished preload is not enough by itself: readiness is checked with the campaign list
        // plus the callback's isTpl flag and index, and a false result sends control to the
        // failure branch with error code 3502.
        if (request.isReady(AdRequestTask.getCampaigns(request), camp.isTpl, camp.index)) {
            String adUnitId = AdRequestTask.getUnitId(request);
            AdRequestTask.handleReady(request, adUnitId, task.adItems,
                    AdRequestTask.getCacheKey(task.callback.request),
                    AdRequestTask.isTemplateMode(task.callback.request));
            // Clears queued messages with code 5 from the request's handler; the null check skips
            // this step when the request has no handler.
            if (AdRequestTask.getHandler(task.callback.request) != null) {
                AdRequestTask.getHandler(task.callback.request).removeMessages(5);
            }
            // The flag is set before reporting, so a later success callback on the same request
            // skips both the report and onSuccess; with no listener, nothing is reported and the
            // flag stays unset.
            if (AdRequestTask.getListener(task.callback.request) != null &&
                    !task.callback.request.successReported) {
                task.callback.request.successReported = true;
                if (!TextUtils.isEmpty(AdRequestTask.getUnitId(task.callback.request))) {
                    // Latency counts from the request's start time; a start of 1000 ms and a
                    // current time of 1250 ms report 250 ms.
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
            // The request learns of the failure, with tempUpdateAt as received, before the handler
            // cleanup and listener steps below.
            AdRequestTask.notifyPreloadFailed(request, tempUpdateAt,
                    AdRequestTask.getCampaigns(request), AdRequestTask.isTemplateMode(task.callback.request));
            if (AdRequestTask.getHandler(task.callback.request) != null) {
                AdRequestTask.getHandler(task.callback.request).removeMessages(5);
            }
            if (AdRequestTask.getListener(task.callback.request) != null &&
                    !task.callback.request.failureReported) {
                task.callback.request.failureReported = true;
                // The failure report needs a non-empty unit id and at least one campaign, because
                // only the first campaign is sent; if either is missing, the listener still
                // receives onError.
                if (!TextUtils.isEmpty(AdRequestTask.getUnitId(task.callback.request)) &&
                        AdRequestTask.getCampaigns(task.callback.request) != null &&
                        AdRequestTask.getCampaigns(task.callback.request).size() > 0) {
                    RewardCacheReporter.reportPreloadFailure(
                            AdRequestTask.getCampaigns(task.callback.request).get(0),
                            AdRequestTask.getRequestId(task.callback.request),
                            "temp preload success but isReady false",
                            AdRequestTask.getUnitId(task.callback.request),
                            AdRequestTask.isTemplateMode(task.callback.request),
                            fileNameTag);
                }
                AdRequestTask.getListener(task.callback.request).onError(
                        "errorCode: 3502 errorMessage: temp preload success but isReady false");
            }
        }
    }

    /**
     * Same cleanup and once-only failure reporting as the not-ready branch, but the reason text
     * carries the loader's message and the error code is 3301.
     */
    @Override
    public void onPreloadFailed(String adTplId, String tempVerId, String tempUpdateAt,
                                String fileNameTag, String url, WebViewHolder holder, String msg) {
        AdRequestTask request = task.callback.request;
        AdRequestTask.notifyPreloadFailed(request, tempUpdateAt,
                AdRequestTask.getCampaigns(request), AdRequestTask.isTemplateMode(task.callback.request));
        if (AdRequestTask.getHandler(task.callback.request) != null) {
            AdRequestTask.getHandler(task.callback.request).removeMessages(5);
        }
        if (AdRequestTask.getListener(task.callback.request) != null &&
                !task.callback.request.failureReported) {
            task.callback.request.failureReported = true;
            if (!TextUtils.isEmpty(AdRequestTask.getUnitId(task.callback.request)) &&
                    AdRequestTask.getCampaigns(task.callback.request) != null &&
                    AdRequestTask.getCampaigns(task.callback.request).size() > 0) {
                RewardCacheReporter.reportPreloadFailure(
                        AdRequestTask.getCampaigns(task.callback.request).get(0),
                        AdRequestTask.getRequestId(task.callback.request),
                        "temp preload failed: " + msg,
                        AdRequestTask.getUnitId(task.callback.request),
                        AdRequestTask.isTemplateMode(task.callback.request),
                        fileNameTag);
            }
            AdRequestTask.getListener(task.callback.request).onError(
                    "errorCode: 3301 errorMessage: temp preload failed: " + msg);
        }
    }
}
