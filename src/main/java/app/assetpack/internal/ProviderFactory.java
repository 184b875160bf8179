/*
 * A Supplier that builds one of two objects, chosen by which constructor ran: the four-supplier
 * constructor sets variant 0, so get returns a LifecycleCallbackRunnable, and the five-argument
 * one sets variant 1, so get returns a ProviderHolder. The four Supplier fields are filled by
 * position, so in variant 1 stats holds the worker supplier and executor holds the tracker
 * supplier.
 */
package app.assetpack.internal;

import java.util.concurrent.Executor;

import app.oblanex.protocol.ProviderUtil;
import app.oblanex.protocol.Supplier;

public final class ProviderFactory implements Supplier {

    public final int variant;
    public final Supplier primary;
    public final Supplier secondary;
    public final Supplier stats;

    public final Supplier executor;

    public ProviderFactory(Supplier<Callback> callbackSupplier, Supplier<AssetPackService> sessionStoreSupplier,
            Supplier<AverageTracker> trackerSupplier, Supplier<Executor> executorSupplier) {
        this.variant = 0;
        this.primary = callbackSupplier;
        this.secondary = sessionStoreSupplier;
        this.stats = trackerSupplier;
        this.executor = executorSupplier;
    }

    public ProviderFactory(Supplier<Callback> callbackSupplier, Supplier<AssetPackService> sessionStoreSupplier,
            Supplier<ConnectedCallback> workerSupplier, Supplier<AverageTracker> trackerSupplier, byte[] marker) {
        // The fields get is cast against here are stats, holding the worker supplier, and
        // executor, holding the tracker supplier.
        this.variant = 1;
        this.primary = callbackSupplier;
        this.secondary = sessionStoreSupplier;
        this.stats = workerSupplier;
        this.executor = trackerSupplier;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            // Only 0 and 1 are ever assigned, so default serves variant 0.
            default:
                return new LifecycleCallbackRunnable((Callback) primary.get(),
                        ProviderUtil.lazy(secondary), (AverageTracker) stats.get(),
                        ProviderUtil.lazy(executor));
            // Here executor, not stats, is called directly and cast to AverageTracker, matching
            // the second constructor's order.
            case 1:
                return new ProviderHolder((Callback) primary.get(),
                        ProviderUtil.lazy(secondary), ProviderUtil.lazy(stats),
                        (AverageTracker) executor.get());
        }
    }
}
