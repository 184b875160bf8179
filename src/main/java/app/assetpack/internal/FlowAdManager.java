package app.assetpack.internal;

import app.oblanex.protocol.Supplier;

/** The extractor: the session store and every step that works on a session's pack files. */
public final class FlowAdManager {
    public final LifecycleCallbackRunnable sessionStore;
    public final Supplier<AssetPackService> serviceSupplier;
    public final ProviderHolder managerHolder;
    public final ClientConfig sessionListener;
    public final NetworkMonitor packNotifier;
    public final PackMover packMover;
    public final PackStatusTask statusTask;
    public final PackServices packServices;

    public FlowAdManager(LifecycleCallbackRunnable sessionStore, Supplier<AssetPackService> serviceSupplier,
                         ProviderHolder managerHolder, ClientConfig sessionListener, NetworkMonitor packNotifier,
                         PackMover packMover, PackStatusTask statusTask, PackServices packServices) {
        this.sessionStore = sessionStore;
        this.serviceSupplier = serviceSupplier;
        this.managerHolder = managerHolder;
        this.sessionListener = sessionListener;
        this.packNotifier = packNotifier;
        this.packMover = packMover;
        this.statusTask = statusTask;
        this.packServices = packServices;
    }
}
