/*
 * Refreshes the AdStore built from the SDK context, then passes the payload's ad items to
 * reportAds for the task.
 */
package app.template.preload;

import app.ads.core.model.AdPayload;
import app.sqlite.helper.AdStore;
import app.sqlite.helper.ContextProvider;
import app.sdk.SdkInfo;

public final class DeviceInfoPreloadTask implements Runnable {
    public final AdRequestTask deviceInfo;
    public final AdPayload payload;

    public DeviceInfoPreloadTask(final AdRequestTask deviceInfo, final AdPayload payload) {
        this.deviceInfo = deviceInfo;
        this.payload = payload;
    }

    @Override
    public void run() {
        AdStore.getInstance(ContextProvider.getHelper(SdkInfo.getInstance().getContext())).refresh();
        // Skipped for a null payload, a null item list or an empty one; the store refresh above
        // still runs.
        if (this.payload != null && this.payload.getItems() != null && this.payload.getItems().size() > 0) {
            AdRequestTask.reportAds(this.deviceInfo, this.payload.getItems());
        }
    }
}
