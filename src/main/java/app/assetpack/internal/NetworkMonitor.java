package app.assetpack.internal;

/** The pack storage as the extractor's notifier of changed packs reads it. */
public final class NetworkMonitor {
    public final Callback callback;

    public NetworkMonitor(Callback callback) {
        this.callback = callback;
    }
}
