package app.assetpack.internal;

import android.content.Context;

import app.oblanex.protocol.ProviderUtil;
import app.oblanex.protocol.Supplier;

/**
 * Builds one object from a single supplier; the constructor used picks which. The marker arrays
 * are never read, their types only tell the constructors apart.
 */
public final class SingleSourceFactory implements Supplier<Object> {
    // 0 builds a NetworkMonitor, 1 an AppVersionCache, 2 a ClientConfig, 3 a PackStateStore
    public final int kind;
    public final Supplier source;

    public SingleSourceFactory(Supplier<Callback> callbackSupplier) {
        this.kind = 0;
        this.source = callbackSupplier;
    }

    public SingleSourceFactory(Supplier<Context> contextSupplier, char[] marker) {
        this.kind = 1;
        this.source = contextSupplier;
    }

    public SingleSourceFactory(Supplier<Callback> callbackSupplier, short[] marker) {
        this.kind = 2;
        this.source = callbackSupplier;
    }

    /** The service is not fetched here; the store fetches it on first use. */
    public SingleSourceFactory(Supplier<AssetPackService> serviceSupplier, byte[] marker) {
        this.kind = 3;
        this.source = serviceSupplier;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new NetworkMonitor((Callback) source.get());
            case 1:
                return new AppVersionCache((Context) source.get());
            case 2:
                return new ClientConfig((Callback) source.get());
            default:
                return new PackStateStore(ProviderUtil.lazy(source));
        }
    }
}
