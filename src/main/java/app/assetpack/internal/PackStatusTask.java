package app.assetpack.internal;

import app.oblanex.protocol.Supplier;

/** Bridges the pack storage and the asset pack service for the extractor's status reports. */
public final class PackStatusTask {
    public final Callback callback;
    public final Supplier<AssetPackService> serviceSupplier;

    public PackStatusTask(Callback callback, Supplier<AssetPackService> serviceSupplier) {
        this.callback = callback;
        this.serviceSupplier = serviceSupplier;
    }
}
