/*
 * Follows one ad item's template resource from download to WebView preload and reports the outcome
 * to the DeviceInfo it shares with other callbacks. A successful download marks preloadReady. When
 * preloading is enabled and not yet started, it then posts loadTemplate to the handler together
 * with an inner PreloadCallback. That inner callback reports success when checkAllReady passes,
 * and otherwise reports error 3505, or 3303 when the preload itself fails. A failed download
 * reports 3203 straight away. The shared flags preloadStarted, successReported and errorReported,
 * once set, stop the matching step from running again.
 */
package app.template.preload;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;
import sdk.webview.cache.WebViewHolder;
import app.ads.template.report.RewardCacheReporter;
import com.ads.sdk.base.model.AdItem;

import android.text.TextUtils;

public final class DeviceInfoPreloadCallback implements TemplateResourceManager.DownloadCallback {
    public final DeviceInfo deviceInfo;
    public final AdItem adItem;
    /**
     * Passed, together with retryCount, to checkAllReady when the preload finishes.
     */
    public final boolean requireAll;
    public final int retryCount;

    public DeviceInfoPreloadCallback(final DeviceInfo deviceInfo, final AdItem adItem, final boolean requireAll, final int retryCount) {
        this.deviceInfo = deviceInfo;
        this.adItem = adItem;
        this.requireAll = requireAll;
        this.retryCount = retryCount;
    }

    @Override
    public void onSuccess(final String resourceKey, final String templateId, final String originUrl, final String requestId) {
        // Set even when no load is started, so the flag records the download result on its own.
        this.deviceInfo.preloadReady = true;
        // preloadStarted is set before posting, so a later success on the same DeviceInfo finds it
        // true and does not start a second load.
        if (this.deviceInfo.preloadEnabled && !this.deviceInfo.preloadStarted && DeviceInfo.getHandler(this.deviceInfo) != null) {
            this.deviceInfo.preloadStarted = true;
            DeviceInfo.getHandler(this.deviceInfo).post(new Runnable() {
                @Override
                public void run() {
                    // The download state is looked up by the ad item's own resource key, which is
                    // passed alongside the key delivered by the download. The list of DeviceInfo
                    // values and the trailing false are handed straight to loadTemplate.
                    TemplateResourceManager.Holder.getInstance().loadTemplate(DeviceInfo.isAutoLoad(DeviceInfoPreloadCallback.this.deviceInfo), DeviceInfo.getHandler(DeviceInfoPreloadCallback.this.deviceInfo), DeviceInfo.isCacheEnabled(DeviceInfoPreloadCallback.this.deviceInfo), DeviceInfo.isBlocking(DeviceInfoPreloadCallback.this.deviceInfo), originUrl, resourceKey, templateId, DeviceInfoPreloadCallback.this.adItem.getResourceKey(), DeviceInfo.getLoadType(DeviceInfoPreloadCallback.this.deviceInfo), DeviceInfoPreloadCallback.this.adItem, DeviceInfo.getTemplateList(DeviceInfoPreloadCallback.this.deviceInfo), DownloadEvents.getInstance().getState(DeviceInfoPreloadCallback.this.adItem.getResourceKey()), templateId, DeviceInfo.getSource(deviceInfo), new TemplateResourceManager.PreloadCallback() {
                        @Override
                        public void onSuccess(final String unitId, final String originUrl, final String templateId, final String requestId, final String resourceKey, final WebViewHolder holder) {
                            // A finished preload alone is not enough: checkAllReady looks at the
                            // whole template list to decide whether this DeviceInfo may report
                            // success.
                            if (deviceInfo.checkAllReady(DeviceInfo.getTemplateList(deviceInfo), DeviceInfoPreloadCallback.this.requireAll, DeviceInfoPreloadCallback.this.retryCount)) {
                                // notifySuccess takes the DeviceInfo's own template id and failed
                                // list, whereas the not-ready path below passes the template id
                                // this callback received.
                                DeviceInfo.notifySuccess(deviceInfo, DeviceInfo.getTemplateId(deviceInfo), DeviceInfo.getAdList(deviceInfo), DeviceInfo.getFailedList(deviceInfo), DeviceInfo.isBlocking(deviceInfo));
                                if (DeviceInfo.getHandler(deviceInfo) != null) {
                                    DeviceInfo.getHandler(deviceInfo).removeMessages(5);
                                }
                                // successReported is set before notifying, so once it is true,
                                // later ready preloads skip both the duration report and
                                // notifySuccess.
                                if (DeviceInfo.getCallback(deviceInfo) != null && !deviceInfo.successReported) {
                                    deviceInfo.successReported = true;
                                    // The duration is only reported when a template id is set; for
                                    // example, a start time of 1000 ms and a finish at 3500 ms
                                    // report 2500.
                                    if (!TextUtils.isEmpty(DeviceInfo.getTemplateId(deviceInfo))) {
                                        final long duration = System.currentTimeMillis() - DeviceInfo.getStartTime(deviceInfo);
                                        RewardCacheReporter.reportPreloadDuration(DeviceInfo.getUnitId(deviceInfo), DeviceInfo.getTemplateList(deviceInfo), DeviceInfo.getTemplateId(deviceInfo), duration);
                                    }
                                    DeviceInfo.getCallback(deviceInfo).notifySuccess();
                                }
                            }
                            else {
                                // A preload that finished while the template set is not ready
                                // counts as an error, code 3505.
                                DeviceInfo.notifyResult(deviceInfo, templateId, DeviceInfo.getAdList(deviceInfo), DeviceInfo.isBlocking(deviceInfo));
                                if (DeviceInfo.getHandler(deviceInfo) != null) {
                                    DeviceInfo.getHandler(deviceInfo).removeMessages(5);
                                }
                                if (DeviceInfo.getCallback(deviceInfo) != null && !deviceInfo.errorReported) {
                                    deviceInfo.errorReported = true;
                                    if (DeviceInfo.getAdList(deviceInfo) != null && DeviceInfo.getAdList(deviceInfo).size() > 0) {
                                        // Reports on the preload paths pass the request id where
                                        // the download failure paths pass the origin URL.
                                        RewardCacheReporter.reportError(DeviceInfo.getAdList(deviceInfo).get(0), DeviceInfo.getUnitId(deviceInfo), "tpl temp preload success but isReady false", DeviceInfo.getTemplateId(deviceInfo), DeviceInfo.isBlocking(deviceInfo), requestId);
                                    }
                                    DeviceInfo.getCallback(deviceInfo).notifyError("errorCode: 3505 errorMessage: tpl temp preload success but isReady false");
                                }
                            }
                        }
                        
                        @Override
                        public void onFailure(final String unitId, final String originUrl, final String templateId, final String requestId, final String resourceKey, final WebViewHolder holder, final String errorMsg) {
                            // Publishes the result and clears message 5 before the guarded report,
                            // the same order as the not-ready path above.
                            DeviceInfo.notifyResult(deviceInfo, templateId, DeviceInfo.getAdList(deviceInfo), DeviceInfo.isBlocking(deviceInfo));
                            if (DeviceInfo.getHandler(deviceInfo) != null) {
                                DeviceInfo.getHandler(deviceInfo).removeMessages(5);
                            }
                            if (DeviceInfo.getCallback(deviceInfo) != null && !deviceInfo.errorReported) {
                                deviceInfo.errorReported = true;
                                if (DeviceInfo.getAdList(deviceInfo) != null && DeviceInfo.getAdList(deviceInfo).size() > 0) {
                                    // The preload's own error message is appended to both the
                                    // report and the notified text.
                                    RewardCacheReporter.reportError(DeviceInfo.getAdList(deviceInfo).get(0), DeviceInfo.getUnitId(deviceInfo), "tpl temp preload failed: " + errorMsg, DeviceInfo.getTemplateId(deviceInfo), DeviceInfo.isBlocking(deviceInfo), requestId);
                                }
                                DeviceInfo.getCallback(deviceInfo).notifyError("errorCode: 3303 errorMessage: tpl temp preload failed: " + errorMsg);
                            }
                        }
                    }, false);
                }
            });
        }
    }

    @Override
    public void onFailure(final String resourceKey, final String templateId, final String originUrl, final String requestId, final String httpCode) {
        // Not posted to the handler: this runs on whichever thread delivers the failure, and it
        // resets preloadReady to false.
        this.deviceInfo.preloadReady = false;
        DeviceInfo.notifyResult(this.deviceInfo, templateId, DeviceInfo.getAdList(this.deviceInfo), DeviceInfo.isBlocking(this.deviceInfo));
        if (DeviceInfo.getHandler(this.deviceInfo) != null) {
            DeviceInfo.getHandler(this.deviceInfo).removeMessages(5);
        }
        // The same errorReported flag guards this path, so after a failure on this DeviceInfo,
        // later download or preload failures no longer notify.
        if (DeviceInfo.getCallback(this.deviceInfo) != null && !this.deviceInfo.errorReported) {
            this.deviceInfo.errorReported = true;
            if (DeviceInfo.getAdList(this.deviceInfo) != null && DeviceInfo.getAdList(this.deviceInfo).size() > 0) {
                RewardCacheReporter.reportError(DeviceInfo.getAdList(this.deviceInfo).get(0), DeviceInfo.getUnitId(this.deviceInfo), "" + httpCode, DeviceInfo.getTemplateId(this.deviceInfo), DeviceInfo.isBlocking(this.deviceInfo), originUrl);
            }
            DeviceInfo.getCallback(this.deviceInfo).notifyError("errorCode: 3203 errorMessage: tpl temp resource download failed");
        }
    }
}
