/*
 * Handles the outcome of one campaign resource download for an AdRequestTask, reporting through
 * RewardCacheReporter and driving the task's flags and loader callback. On success, a template
 * result posts a single TplPreloadTask. A non-template result walks the campaign list instead: an
 * item with a resource URL gets a TempPreloadTask, and any other item either signals success when
 * the campaign is ready or caches the template and reports error 3503. On failure, the download is
 * reported, and a posted runnable caches the template and reports error 3201. The flags shared on
 * the task let the success and failure notices each go out at most once for that task.
 */
package app.template.preload;

import android.text.TextUtils;

import com.ads.sdk.base.model.AdItem;
import com.ads.sdk.reward.report.RewardCacheReporter;

import java.util.List;

/**
 * Receives the campaign resource download results of an {@link AdRequestTask}.
 */
public final class CampaignCallback implements TemplateResourceManager.LoadListener {
    /**
     * This task's flags, handler and callback are read and written here and shared with other
     * callbacks of the same task.
     */
    public final AdRequestTask request;
    public final boolean isTpl;
    public final AdItem adItem;
    /**
     * The position that is passed to isCampaignReady.
     */
    public final int index;

    public CampaignCallback(AdRequestTask adRequestTask, boolean isTpl, AdItem adItem, int index) {
        this.request = adRequestTask;
        this.isTpl = isTpl;
        this.adItem = adItem;
        this.index = index;
    }

    @Override
    public final void onLoaded(final String tplUrl, final String tplPath, final String newSessionId, final List<AdItem> campaignList) {
        // Set on any success, even when the list is empty, and cleared again by onLoadFailed.
        this.request.tplLoading = true;
        if (campaignList != null && campaignList.size() > 0) {
            // Only the first campaign is reported, with text such as "resource download success is
            // tpl :true".
            AdItem adItem = campaignList.get(0);
            String str = AdRequestTask.getUnitId(this.request);
            StringBuilder sb = new StringBuilder();
            sb.append("resource download success is tpl :").append(this.isTpl);
            RewardCacheReporter.reportDownloadSuccess(adItem, str, sb.toString(), AdRequestTask.getRequestId(this.request), AdRequestTask.getSessionId(this.request), newSessionId);
        }
        if (this.isTpl) {
            // The template preload is posted only once per request
            if (this.request.tplPending && !this.request.tplNotified && AdRequestTask.getHandler(this.request) != null) {
                this.request.tplNotified = true;
                AdRequestTask.getHandler(this.request).post(new TplPreloadTask(this, newSessionId, tplPath, campaignList));
            }
        } else {
            // Each item is decided on its own, so one list can produce preload posts together with
            // success or failure notices.
            for (final AdItem adItem2 : campaignList) {
                // If the handler is null, even an item with a URL falls through to the readiness
                // check.
                if (adItem2 != null && adItem2.getResource() != null && !TextUtils.isEmpty(adItem2.getResource().getUrl()) && AdRequestTask.getHandler(this.request) != null) {
                    AdRequestTask.getHandler(this.request).post(new TempPreloadTask(this, adItem2, tplUrl, tplPath, newSessionId, campaignList));
                } else if (this.request.isCampaignReady(AdRequestTask.getCampaigns(this.request), this.isTpl, this.index)) {
                    // This runs for every ready item; only the cache-time report and notifySuccess
                    // are guarded by cacheReported.
                    AdRequestTask.notifyCampaignsLoaded(this.request, AdRequestTask.getRequestId(this.request), campaignList, AdRequestTask.getLoadType(this.request), AdRequestTask.getSessionId(this.request));
                    if (AdRequestTask.getHandler(this.request) != null) {
                        // Drops any pending messages with what 5 once an outcome is reached.
                        AdRequestTask.getHandler(this.request).removeMessages(5);
                    }
                    if (AdRequestTask.getCallback(this.request) != null && !this.request.cacheReported) {
                        this.request.cacheReported = true;
                        if (!TextUtils.isEmpty(AdRequestTask.getRequestId(this.request))) {
                            // The elapsed time is measured from the task's start; for example, a
                            // start at 1000 and a current time of 1450 give 450 ms.
                            RewardCacheReporter.reportCacheTime(AdRequestTask.getUnitId(this.request), AdRequestTask.getCampaigns(this.request), AdRequestTask.getRequestId(this.request), System.currentTimeMillis() - AdRequestTask.getStartTime(this.request));
                        }
                        AdRequestTask.getCallback(this.request).notifySuccess();
                    }
                } else {
                    // Even when the campaign is not ready, the template path is cached under the
                    // task's cache key before the failure is reported.
                    AdRequestTask.cacheTemplate(this.request, tplPath, AdRequestTask.getCacheKey(this.request), AdRequestTask.getSessionId(this.request));
                    if (AdRequestTask.getHandler(this.request) != null) {
                        AdRequestTask.getHandler(this.request).removeMessages(5);
                    }
                    // failureReported is shared with onFailure, so the loader gets at most one
                    // failure report per task, whichever path fails first.
                    if (AdRequestTask.getCallback(this.request) != null && !this.request.failureReported) {
                        boolean z = false;
                        this.request.failureReported = true;
                        // The first-campaign report needs a non-empty request id and at least one
                        // campaign on the task.
                        if (!TextUtils.isEmpty(AdRequestTask.getRequestId(this.request)) && AdRequestTask.getCampaigns(this.request) != null && AdRequestTask.getCampaigns(this.request).size() > 0) {
                            z = true;
                        }
                        if (z) {
                            RewardCacheReporter.reportDownloadFailure(AdRequestTask.getCampaigns(this.request).get(0), AdRequestTask.getUnitId(this.request), "have no temp but isReady false", AdRequestTask.getRequestId(this.request), AdRequestTask.getSessionId(this.request), newSessionId);
                        }
                        AdRequestTask.getCallback(this.request).notifyError("errorCode: 3503 errorMessage: have no temp but isReady false");
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadFailed(final String message, final String tplPath, final String newSessionId, final List<AdItem> campaignList, final String errorMessage) {
        // Cleared first, before any reporting happens.
        this.request.tplLoading = false;
        if (campaignList != null && campaignList.size() > 0) {
            AdItem adItem = campaignList.get(0);
            String str = AdRequestTask.getUnitId(this.request);
            StringBuilder sb = new StringBuilder();
            // The report text is errorMessage followed by " is tpl: " and the isTpl flag.
            sb.append(errorMessage).append(" is tpl: ").append(this.isTpl);
            RewardCacheReporter.reportDownloadFailure(adItem, str, sb.toString(), AdRequestTask.getRequestId(this.request), AdRequestTask.getSessionId(this.request), newSessionId);
        }
        // If the callback or the handler is null, only the report above happens; nothing is cached
        // or notified.
        if (AdRequestTask.getCallback(this.request) != null && AdRequestTask.getHandler(this.request) != null) {
            // Posting moves the caching and notification onto the handler's thread, where the
            // preload tasks also run.
            AdRequestTask.getHandler(this.request).post(new Runnable() {
                @Override
                public final void run() {
                    AdRequestTask.cacheTemplate(CampaignCallback.this.request, tplPath, AdRequestTask.getCacheKey(CampaignCallback.this.request), AdRequestTask.getSessionId(CampaignCallback.this.request));
                    if (AdRequestTask.getHandler(CampaignCallback.this.request) != null) {
                        AdRequestTask.getHandler(CampaignCallback.this.request).removeMessages(5);
                    }
                    // failureReported is checked again here because another callback may set it
                    // between the post and the run.
                    if (!CampaignCallback.this.request.failureReported && AdRequestTask.getCallback(CampaignCallback.this.request) != null) {
                        boolean z = false;
                        CampaignCallback.this.request.failureReported = true;
                        // Unlike onLoaded, this reports the first item of the downloaded
                        // campaignList rather than the task's list.
                        if (!TextUtils.isEmpty(AdRequestTask.getRequestId(CampaignCallback.this.request)) && campaignList != null && campaignList.size() > 0) {
                            z = true;
                        }
                        if (z) {
                            // The string concatenation turns a null errorMessage into the text
                            // "null".
                            RewardCacheReporter.reportDownloadFailure(campaignList.get(0), AdRequestTask.getUnitId(CampaignCallback.this.request), "" + errorMessage, AdRequestTask.getRequestId(CampaignCallback.this.request), AdRequestTask.getSessionId(CampaignCallback.this.request), newSessionId);
                        }
                        // The loader always receives code 3201, whatever errorMessage says.
                        AdRequestTask.getCallback(CampaignCallback.this.request).notifyError("errorCode: 3201 errorMessage: campaign resource download failed");
                    }
                }
            });
        }
    }
}
