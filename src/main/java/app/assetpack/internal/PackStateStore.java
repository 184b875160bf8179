package app.assetpack.internal;

import app.oblanex.protocol.Supplier;

/** Reads pack states through the asset pack service, which is fetched on first use. */
public final class PackStateStore {
    public final Supplier<AssetPackService> serviceSupplier;

    public PackStateStore(Supplier<AssetPackService> serviceSupplier) {
        this.serviceSupplier = serviceSupplier;
    }
}
