/*
 * Takes one ad item from resource download to template preload and turns the outcome into a
 * success or an error for its AdRequestTask. A successful download sets preloadReady and, the
 * first time only, posts a downloadTemplate call to the task's handler. That call's
 * PreloadCallback finishes the task: if checkAllReady passes it gives notifySuccess, if not it
 * gives error 3505, and a failed preload gives error 3303. A failed download clears preloadReady
 * and reports error 3203 straight away on the calling thread, without posting. The preloadStarted,
 * errorReported and successReported flags are shared with every other callback on the same task,
 * which limits the task's callback to one success and one error notification.
 */
package app.template.preload;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;
import sdk.webview.cache.WebViewCache.WebViewHolder;
import com.ads.sdk.reward.report.RewardCacheReporter;
import com.ads.sdk.base.model.AdItem;

import android.text.TextUtils;

public final class DeviceInfoPreloadCallback implements TemplateResourceManager.DownloadCallback {
    public final AdRequestTask deviceInfo;
    /**
     * The ad whose resource key is passed to downloadTemplate and used to look up its download
     * state in DownloadEvents.
     */
    public final AdItem adItem;
    /**
     * Only forwarded, with retryCount, to checkAllReady when the preload succeeds.
     */
    public final boolean requireAll;
    public final int retryCount;

    public DeviceInfoPreloadCallback(final AdRequestTask deviceInfo, final AdItem adItem, final boolean requireAll, final int retryCount) {
        this.deviceInfo = deviceInfo;
        this.adItem = adItem;
        this.requireAll = requireAll;
        this.retryCount = retryCount;
    }

    @Override
    public void onSuccess(final String resourceKey, final String templateId, final String originUrl, final String requestId) {
        // Set before the preloadEnabled check, so the task records a ready download even when no
        // preload is started.
        this.deviceInfo.preloadReady = true;
        // preloadStarted is set before posting, so later successes for the same AdRequestTask never
        // post a second loadTemplate; nothing here resets it. Nothing starts if preloading is off
        // or there is no handler.
        if (this.deviceInfo.preloadEnabled && !this.deviceInfo.preloadStarted && AdRequestTask.getHandler(this.deviceInfo) != null) {
            this.deviceInfo.preloadStarted = true;
            AdRequestTask.getHandler(this.deviceInfo).post(new Runnable() {
                @Override
                public void run() {
                    // templateId fills two argument positions, and the download state is read from
                    // DownloadEvents when the runnable runs, not when the download finished.
                    TemplateResourceManager.Holder.getInstance().downloadTemplate(AdRequestTask.isDebug(DeviceInfoPreloadCallback.this.deviceInfo), AdRequestTask.getHandler(DeviceInfoPreloadCallback.this.deviceInfo), AdRequestTask.isCacheEnabled(DeviceInfoPreloadCallback.this.deviceInfo), AdRequestTask.isTemplateMode(DeviceInfoPreloadCallback.this.deviceInfo), originUrl, resourceKey, templateId, DeviceInfoPreloadCallback.this.adItem.getResourceKey(), AdRequestTask.getLoadType(DeviceInfoPreloadCallback.this.deviceInfo), DeviceInfoPreloadCallback.this.adItem, AdRequestTask.getCampaigns(DeviceInfoPreloadCallback.this.deviceInfo), DownloadEvents.getInstance().getState(DeviceInfoPreloadCallback.this.adItem.getResourceKey()), templateId, AdRequestTask.getExtra(deviceInfo), new TemplateResourceManager.PreloadCallback() {
                        @Override
                        public void onPreloadSuccess(final String unitId, final String originUrl, final String templateId, final String requestId, final String resourceKey, final WebViewHolder holder) {
                            // A successful preload still fails the task with 3505 if checkAllReady
                            // returns false for the task's campaigns.
                            if (deviceInfo.checkAllReady(AdRequestTask.getCampaigns(deviceInfo), DeviceInfoPreloadCallback.this.requireAll, DeviceInfoPreloadCallback.this.retryCount)) {
                                AdRequestTask.notifySuccess(deviceInfo, AdRequestTask.getTemplateId(deviceInfo), AdRequestTask.getCampaigns(deviceInfo), AdRequestTask.getFailedList(deviceInfo), AdRequestTask.isTemplateMode(deviceInfo));
                                if (AdRequestTask.getHandler(deviceInfo) != null) {
                                    AdRequestTask.getHandler(deviceInfo).removeMessages(5);
                                }
                                // successReported guards only the callback and the duration
                                // report; notifySuccess on the task above runs for every success
                                // that passes checkAllReady.
                                if (AdRequestTask.getCallback(deviceInfo) != null && !deviceInfo.successReported) {
                                    deviceInfo.successReported = true;
                                    if (!TextUtils.isEmpty(AdRequestTask.getTemplateId(deviceInfo))) {
                                        // Elapsed time since the task's start time; for example, a
                                        // start of 1000 and a current time of 3500 give 2500. It
                                        // is only reported when the task has a non-empty template
                                        // id.
                                        final long duration = System.currentTimeMillis() - AdRequestTask.getStartTime(deviceInfo);
                                        RewardCacheReporter.reportPreloadDuration(AdRequestTask.getUnitId(deviceInfo), AdRequestTask.getCampaigns(deviceInfo), AdRequestTask.getTemplateId(deviceInfo), duration);
                                    }
                                    AdRequestTask.getCallback(deviceInfo).notifySuccess();
                                }
                            }
                            else {
                                // Same ending as a failed preload, but with code 3505 and the
                                // request id as the last report argument.
                                AdRequestTask.notifyResult(deviceInfo, templateId, AdRequestTask.getCampaigns(deviceInfo), AdRequestTask.isTemplateMode(deviceInfo));
                                if (AdRequestTask.getHandler(deviceInfo) != null) {
                                    AdRequestTask.getHandler(deviceInfo).removeMessages(5);
                                }
                                if (AdRequestTask.getCallback(deviceInfo) != null && !deviceInfo.errorReported) {
                                    deviceInfo.errorReported = true;
                                    if (AdRequestTask.getCampaigns(deviceInfo) != null && AdRequestTask.getCampaigns(deviceInfo).size() > 0) {
                                        RewardCacheReporter.reportError(AdRequestTask.getCampaigns(deviceInfo).get(0), AdRequestTask.getUnitId(deviceInfo), "tpl temp preload success but isReady false", AdRequestTask.getTemplateId(deviceInfo), AdRequestTask.isTemplateMode(deviceInfo), requestId);
                                    }
                                    AdRequestTask.getCallback(deviceInfo).notifyError("errorCode: 3505 errorMessage: tpl temp preload success but isReady false");
                                }
                            }
                        }
                        
                        @Override
                        public void onPreloadFailed(final String unitId, final String originUrl, final String templateId, final String requestId, final String resourceKey, final WebViewHolder holder, final String errorMsg) {
                            // notifyResult and the removal of code 5 messages run on every preload
                            // failure, while the report and notifyError happen only for the first
                            // error of the task.
                            AdRequestTask.notifyResult(deviceInfo, templateId, AdRequestTask.getCampaigns(deviceInfo), AdRequestTask.isTemplateMode(deviceInfo));
                            if (AdRequestTask.getHandler(deviceInfo) != null) {
                                AdRequestTask.getHandler(deviceInfo).removeMessages(5);
                            }
                            if (AdRequestTask.getCallback(deviceInfo) != null && !deviceInfo.errorReported) {
                                deviceInfo.errorReported = true;
                                if (AdRequestTask.getCampaigns(deviceInfo) != null && AdRequestTask.getCampaigns(deviceInfo).size() > 0) {
                                    RewardCacheReporter.reportError(AdRequestTask.getCampaigns(deviceInfo).get(0), AdRequestTask.getUnitId(deviceInfo), "tpl temp preload failed: " + errorMsg, AdRequestTask.getTemplateId(deviceInfo), AdRequestTask.isTemplateMode(deviceInfo), requestId);
                                }
                                AdRequestTask.getCallback(deviceInfo).notifyError("errorCode: 3303 errorMessage: tpl temp preload failed: " + errorMsg);
                            }
                        }
                    }, false);
                }
            });
        }
    }

    @Override
    public void onFailure(final String resourceKey, final String templateId, final String originUrl, final String requestId, final String httpCode) {
        // Cleared on the shared task even if another download set it to true earlier; unlike the
        // success path, this method runs on the caller's thread without posting to the handler.
        this.deviceInfo.preloadReady = false;
        AdRequestTask.notifyResult(this.deviceInfo, templateId, AdRequestTask.getCampaigns(this.deviceInfo), AdRequestTask.isTemplateMode(this.deviceInfo));
        if (AdRequestTask.getHandler(this.deviceInfo) != null) {
            AdRequestTask.getHandler(this.deviceInfo).removeMessages(5);
        }
        if (AdRequestTask.getCallback(this.deviceInfo) != null && !this.deviceInfo.errorReported) {
            this.deviceInfo.errorReported = true;
            if (AdRequestTask.getCampaigns(this.deviceInfo) != null && AdRequestTask.getCampaigns(this.deviceInfo).size() > 0) {
                // Reports the HTTP code as text together with the original URL, as the non-cache
                // path in DeviceInfoDownloadCallback does.
                RewardCacheReporter.reportError(AdRequestTask.getCampaigns(this.deviceInfo).get(0), AdRequestTask.getUnitId(this.deviceInfo), "" + httpCode, AdRequestTask.getTemplateId(this.deviceInfo), AdRequestTask.isTemplateMode(this.deviceInfo), originUrl);
            }
            AdRequestTask.getCallback(this.deviceInfo).notifyError("errorCode: 3203 errorMessage: tpl temp resource download failed");
        }
    }
}
