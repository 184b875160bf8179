package app.assetpack.internal;

import android.content.Context;

import app.oblanex.protocol.Supplier;

import java.util.concurrent.Executor;

/**
 * The pack manager the app talks to: its sessions, the extractor and the service, and the
 * setting that downloads wait for Wi-Fi.
 */
public final class ConnectedCallback {
    public final Context context;
    public final LifecycleCallbackRunnable sessionStore;
    public final FlowAdManager extractor;
    public final Supplier<AssetPackService> serviceSupplier;
    public final AverageTracker tracker;
    public final PendingIntentHolder pendingIntentHolder;
    public final Supplier<Executor> callbackExecutor;
    public final Supplier<Executor> ioExecutor;
    public boolean wifiOnly;

    public ConnectedCallback(Context context, LifecycleCallbackRunnable sessionStore, FlowAdManager extractor,
                             Supplier<AssetPackService> serviceSupplier, AverageTracker tracker,
                             PendingIntentHolder pendingIntentHolder, Supplier<Executor> callbackExecutor,
                             Supplier<Executor> ioExecutor) {
        this.context = context;
        this.sessionStore = sessionStore;
        this.extractor = extractor;
        this.serviceSupplier = serviceSupplier;
        this.tracker = tracker;
        this.pendingIntentHolder = pendingIntentHolder;
        this.callbackExecutor = callbackExecutor;
        this.ioExecutor = ioExecutor;
    }

    public final synchronized boolean isWifiOnly() {
        return wifiOnly;
    }

    public final synchronized void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }
}
