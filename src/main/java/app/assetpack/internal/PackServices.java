package app.assetpack.internal;

/** The session store, the pack storage and the pack state store, handed to the extractor together. */
public final class PackServices {
    public final LifecycleCallbackRunnable sessionStore;
    public final Callback callback;
    public final PackStateStore stateStore;

    public PackServices(LifecycleCallbackRunnable sessionStore, Callback callback, PackStateStore stateStore) {
        this.sessionStore = sessionStore;
        this.callback = callback;
        this.stateStore = stateStore;
    }
}
