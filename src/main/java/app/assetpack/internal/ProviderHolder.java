package app.assetpack.internal;

import app.oblanex.protocol.Supplier;

/**
 * Holds what the extractor needs to reach the pack manager: the storage, the service and the
 * manager itself, both fetched on first use, and the transfer rate tracker.
 */
public final class ProviderHolder {
    public final Callback callback;
    public final Supplier<AssetPackService> serviceSupplier;
    public final Supplier<ConnectedCallback> managerSupplier;
    public final AverageTracker tracker;

    public ProviderHolder(Callback callback, Supplier<AssetPackService> serviceSupplier,
                          Supplier<ConnectedCallback> managerSupplier, AverageTracker tracker) {
        this.callback = callback;
        this.serviceSupplier = serviceSupplier;
        this.managerSupplier = managerSupplier;
        this.tracker = tracker;
    }
}
