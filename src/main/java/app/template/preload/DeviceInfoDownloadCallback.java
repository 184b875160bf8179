/*
 * Reacts to the result of a template resource download on behalf of an AdRequestTask. onFailure
 * picks one of two error paths from fromCache and type, then posts the work to the task's handler.
 * There, notifyResult records the outcome, queued handler messages with code 5 are dropped, and
 * the task's callback gets an error at most once per task. Nothing happens if the download came
 * from cache with a type other than 1, or if the task has no callback or handler when the failure
 * arrives.
 */
package app.template.preload;

import com.ads.sdk.reward.report.RewardCacheReporter;

/**
 * Turns a failed template resource download into a one-time error for the owning AdRequestTask. A
 * successful download needs no action here.
 */
public final class DeviceInfoDownloadCallback implements TemplateResourceManager.DownloadCallback {
    /**
     * The task whose handler, callback, campaigns and errorReported flag every posted runnable
     * reads and updates.
     */
    public final AdRequestTask deviceInfo;
    /**
     * When false, any failure takes the 3202 path; when true, only type 1 leads anywhere.
     */
    public final boolean fromCache;
    /**
     * Only consulted when fromCache is true; the value 1 selects the 3203 error path.
     */
    public final int type;

    public DeviceInfoDownloadCallback(final AdRequestTask deviceInfo, final boolean fromCache, final int type) {
        this.deviceInfo = deviceInfo;
        this.fromCache = fromCache;
        this.type = type;
    }

    @Override
    public void onSuccess(final String resourceKey, final String templateId, final String originUrl, final String requestId) {
    }

    @Override
    public void onFailure(final String resourceKey, final String templateId, final String originUrl, final String requestId, final String httpCode) {
        // Callback and handler are checked before posting and read again inside the runnable,
        // because the runnable runs later on the handler's thread and sees the task's state as it
        // is then.
        if (!this.fromCache && AdRequestTask.getCallback(this.deviceInfo) != null && AdRequestTask.getHandler(this.deviceInfo) != null) {
            AdRequestTask.getHandler(this.deviceInfo).post(new Runnable() {
                @Override
                public void run() {
                    // notifyResult runs before the errorReported check, so every posted failure
                    // records a result even when the error itself was already reported.
                    AdRequestTask.notifyResult(DeviceInfoDownloadCallback.this.deviceInfo, templateId, AdRequestTask.getCampaigns(DeviceInfoDownloadCallback.this.deviceInfo), AdRequestTask.isTemplateMode(DeviceInfoDownloadCallback.this.deviceInfo));
                    if (AdRequestTask.getHandler(DeviceInfoDownloadCallback.this.deviceInfo) != null) {
                        AdRequestTask.getHandler(DeviceInfoDownloadCallback.this.deviceInfo).removeMessages(5);
                    }
                    // errorReported is shared by every callback of this AdRequestTask, so only the
                    // first failure reaches the callback and the reporter.
                    if (!DeviceInfoDownloadCallback.this.deviceInfo.errorReported && AdRequestTask.getCallback(DeviceInfoDownloadCallback.this.deviceInfo) != null) {
                        DeviceInfoDownloadCallback.this.deviceInfo.errorReported = true;
                        if (AdRequestTask.getCampaigns(DeviceInfoDownloadCallback.this.deviceInfo) != null && AdRequestTask.getCampaigns(DeviceInfoDownloadCallback.this.deviceInfo).size() > 0) {
                            // The report uses the first campaign and the HTTP code as text; a null
                            // httpCode becomes the text "null" through string concatenation.
                            RewardCacheReporter.reportError(AdRequestTask.getCampaigns(DeviceInfoDownloadCallback.this.deviceInfo).get(0), AdRequestTask.getUnitId(DeviceInfoDownloadCallback.this.deviceInfo), "" + httpCode, AdRequestTask.getTemplateId(DeviceInfoDownloadCallback.this.deviceInfo), AdRequestTask.isTemplateMode(DeviceInfoDownloadCallback.this.deviceInfo), originUrl);
                        }
                        AdRequestTask.getCallback(DeviceInfoDownloadCallback.this.deviceInfo).notifyError("errorCode: 3202 errorMessage: temp resource download failed");
                    }
                }
            });
        }
        else if (this.type == 1 && AdRequestTask.getCallback(this.deviceInfo) != null && AdRequestTask.getHandler(this.deviceInfo) != null) {
            AdRequestTask.getHandler(this.deviceInfo).post(new Runnable() {
                @Override
                public void run() {
                    AdRequestTask.notifyResult(DeviceInfoDownloadCallback.this.deviceInfo, templateId, AdRequestTask.getCampaigns(DeviceInfoDownloadCallback.this.deviceInfo), AdRequestTask.isTemplateMode(DeviceInfoDownloadCallback.this.deviceInfo));
                    if (AdRequestTask.getHandler(DeviceInfoDownloadCallback.this.deviceInfo) != null) {
                        AdRequestTask.getHandler(DeviceInfoDownloadCallback.this.deviceInfo).removeMessages(5);
                    }
                    if (!DeviceInfoDownloadCallback.this.deviceInfo.errorReported && AdRequestTask.getCallback(DeviceInfoDownloadCallback.this.deviceInfo) != null) {
                        DeviceInfoDownloadCallback.this.deviceInfo.errorReported = true;
                        if (AdRequestTask.getCampaigns(DeviceInfoDownloadCallback.this.deviceInfo) != null && AdRequestTask.getCampaigns(DeviceInfoDownloadCallback.this.deviceInfo).size() > 0) {
                            RewardCacheReporter.reportError(AdRequestTask.getCampaigns(DeviceInfoDownloadCallback.this.deviceInfo).get(0), AdRequestTask.getUnitId(DeviceInfoDownloadCallback.this.deviceInfo), "tpl temp resource download failed", AdRequestTask.getTemplateId(DeviceInfoDownloadCallback.this.deviceInfo), AdRequestTask.isTemplateMode(DeviceInfoDownloadCallback.this.deviceInfo), originUrl);
                        }
                        AdRequestTask.getCallback(DeviceInfoDownloadCallback.this.deviceInfo).notifyError("errorCode: 3203 errorMessage: tpl temp resource download failed");
                    }
                }
            });
        }
    }
}
