/*
 * Turns a failed template resource download into an error report for the DeviceInfo it was built
 * for. On failure it picks one of two paths from fromCache and type. It then posts the work to the
 * DeviceInfo's handler, which publishes the result, clears pending message 5 and reports the
 * error. The errorReported flag guards the report, and the other callbacks on the same DeviceInfo
 * set that flag too. A successful download needs no action here.
 */
package app.template.preload;

import app.ads.template.report.RewardCacheReporter;

public final class DeviceInfoDownloadCallback implements TemplateResourceManager.DownloadCallback {
    public final DeviceInfo deviceInfo;
    /**
     * Selects the failure path: false leads to code 3202 with the HTTP code as the reported
     * reason, and true can only lead to the type 1 path.
     */
    public final boolean fromCache;
    /**
     * Only matters when fromCache is true; any value other than 1 then leaves the failure
     * unreported.
     */
    public final int type;

    public DeviceInfoDownloadCallback(final DeviceInfo deviceInfo, final boolean fromCache, final int type) {
        this.deviceInfo = deviceInfo;
        this.fromCache = fromCache;
        this.type = type;
    }

    @Override
    public void onSuccess(final String resourceKey, final String templateId, final String originUrl, final String requestId) {
    }

    @Override
    public void onFailure(final String resourceKey, final String templateId, final String originUrl, final String requestId, final String httpCode) {
        // Both branches need a callback and a handler; if either is null, nothing is posted and
        // the failure is not reported.
        if (!this.fromCache && DeviceInfo.getCallback(this.deviceInfo) != null && DeviceInfo.getHandler(this.deviceInfo) != null) {
            DeviceInfo.getHandler(this.deviceInfo).post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler's thread rather than on the thread that delivered the
                    // failure, so the errorReported check and set below also happen there.
                    DeviceInfo.notifyResult(DeviceInfoDownloadCallback.this.deviceInfo, templateId, DeviceInfo.getAdList(DeviceInfoDownloadCallback.this.deviceInfo), DeviceInfo.isBlocking(DeviceInfoDownloadCallback.this.deviceInfo));
                    if (DeviceInfo.getHandler(DeviceInfoDownloadCallback.this.deviceInfo) != null) {
                        // Clears any queued message 5 on this handler once the result has been
                        // published.
                        DeviceInfo.getHandler(DeviceInfoDownloadCallback.this.deviceInfo).removeMessages(5);
                    }
                    // errorReported is shared with the other callbacks of this DeviceInfo; once it
                    // is set, later failures skip both the reporter and notifyError.
                    if (!DeviceInfoDownloadCallback.this.deviceInfo.errorReported && DeviceInfo.getCallback(DeviceInfoDownloadCallback.this.deviceInfo) != null) {
                        DeviceInfoDownloadCallback.this.deviceInfo.errorReported = true;
                        if (DeviceInfo.getAdList(DeviceInfoDownloadCallback.this.deviceInfo) != null && DeviceInfo.getAdList(DeviceInfoDownloadCallback.this.deviceInfo).size() > 0) {
                            // The first ad in the list is the one reported, and a null or empty
                            // list skips this report but still notifies the callback.
                            // Concatenating "" with httpCode turns a null code into the text
                            // "null".
                            RewardCacheReporter.reportError(DeviceInfo.getAdList(DeviceInfoDownloadCallback.this.deviceInfo).get(0), DeviceInfo.getUnitId(DeviceInfoDownloadCallback.this.deviceInfo), "" + httpCode, DeviceInfo.getTemplateId(DeviceInfoDownloadCallback.this.deviceInfo), DeviceInfo.isBlocking(DeviceInfoDownloadCallback.this.deviceInfo), originUrl);
                        }
                        DeviceInfo.getCallback(DeviceInfoDownloadCallback.this.deviceInfo).notifyError("errorCode: 3202 errorMessage: temp resource download failed");
                    }
                }
            });
        }
        else if (this.type == 1 && DeviceInfo.getCallback(this.deviceInfo) != null && DeviceInfo.getHandler(this.deviceInfo) != null) {
            DeviceInfo.getHandler(this.deviceInfo).post(new Runnable() {
                @Override
                public void run() {
                    // Same sequence as the 3202 path, reached only when fromCache is true and type
                    // is 1.
                    DeviceInfo.notifyResult(DeviceInfoDownloadCallback.this.deviceInfo, templateId, DeviceInfo.getAdList(DeviceInfoDownloadCallback.this.deviceInfo), DeviceInfo.isBlocking(DeviceInfoDownloadCallback.this.deviceInfo));
                    if (DeviceInfo.getHandler(DeviceInfoDownloadCallback.this.deviceInfo) != null) {
                        DeviceInfo.getHandler(DeviceInfoDownloadCallback.this.deviceInfo).removeMessages(5);
                    }
                    if (!DeviceInfoDownloadCallback.this.deviceInfo.errorReported && DeviceInfo.getCallback(DeviceInfoDownloadCallback.this.deviceInfo) != null) {
                        DeviceInfoDownloadCallback.this.deviceInfo.errorReported = true;
                        if (DeviceInfo.getAdList(DeviceInfoDownloadCallback.this.deviceInfo) != null && DeviceInfo.getAdList(DeviceInfoDownloadCallback.this.deviceInfo).size() > 0) {
                            // Unlike the 3202 path, the reported reason is a fixed message rather
                            // than the HTTP code.
                            RewardCacheReporter.reportError(DeviceInfo.getAdList(DeviceInfoDownloadCallback.this.deviceInfo).get(0), DeviceInfo.getUnitId(DeviceInfoDownloadCallback.this.deviceInfo), "tpl temp resource download failed", DeviceInfo.getTemplateId(DeviceInfoDownloadCallback.this.deviceInfo), DeviceInfo.isBlocking(DeviceInfoDownloadCallback.this.deviceInfo), originUrl);
                        }
                        DeviceInfo.getCallback(DeviceInfoDownloadCallback.this.deviceInfo).notifyError("errorCode: 3203 errorMessage: tpl temp resource download failed");
                    }
                }
            });
        }
    }
}
