/*
 * Refreshes the ad store for this DeviceInfo's unit and then reports the payload's ads, if there
 * are any.
 */
package app.template.preload;

import app.ads.core.model.AdPayload;
import app.sqlite.helper.AdStore;
import app.sqlite.helper.ContextProvider;

public final class DeviceInfoPreloadTask implements Runnable {
    public final DeviceInfo deviceInfo;
    public final AdPayload payload;

    public DeviceInfoPreloadTask(final DeviceInfo deviceInfo, final AdPayload payload) {
        this.deviceInfo = deviceInfo;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The refresh always runs, even when the payload or its item list is null or empty.
        AdStore.getInstance(ContextProvider.getStoreKey(DeviceInfo.getUnitId(this.deviceInfo))).refresh();
        if (this.payload != null && this.payload.getItems() != null && this.payload.getItems().size() > 0) {
            DeviceInfo.reportAds(this.deviceInfo, this.payload.getItems());
        }
    }
}
