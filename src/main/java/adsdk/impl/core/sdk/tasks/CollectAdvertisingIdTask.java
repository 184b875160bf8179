/*
 * Fetches advertising-ID info from the SDK's data collector when the task runs and passes it,
 * unchanged, to a callback supplied by the caller.
 */
package adsdk.impl.core.sdk.tasks;

import renbezo.mediation.core.runtime.SdkContext;
import adsdk.impl.core.impl.identity.AdvertisingIdInfo;

public class CollectAdvertisingIdTask extends BaseTask {

    public final Callback listener;

    public CollectAdvertisingIdTask(final SdkContext sdk, final Callback listener) {
        super("TaskCollectAdvertisingId", sdk, true);
        this.listener = listener;
    }

    @Override
    public void run() {
        AdvertisingIdInfo advertisingIdInfo = sdk.getDataCollector().collectAdvertisingIdInfo();
        // The callback fires within run itself, so it executes on whichever thread runs this task.
        listener.onCollected(advertisingIdInfo);
    }

    public interface Callback {
        void onCollected(AdvertisingIdInfo advertisingIdInfo);
    }
}
