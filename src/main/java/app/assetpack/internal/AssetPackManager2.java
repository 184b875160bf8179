/*
 * Coordinates asset pack upkeep by passing work to injected collaborators: a pack store, a service
 * supplier, the wifi-only settings and an executor supplier. Syncing gets a service from its
 * supplier and asks it for the store's active packs. The result is handled asynchronously on an
 * executor from the provider. Background work is queued as a PackRunnable built around this
 * manager, and switching wifi-only on triggers it.
 */
package app.assetpack.internal;

import android.os.Handler;
import android.os.Looper;

import app.oblanex.protocol.PrefixedLogger;
import app.oblanex.protocol.Supplier;
import app.tasks.Task2;
import splitinstall.session.ConnectionReleaseTask;
import app.assetpack.flags.FlagProvider;

import java.util.concurrent.Executor;

public final class AssetPackManager2 {
    public static final PrefixedLogger logger = new PrefixedLogger("AssetPackManager");
    public final Callback packStore;
    public final Supplier<AssetPackService> syncClientProvider;
    public final ConnectedCallback settings;
    public final PendingIntentHolder callbacks;
    public final Supplier<Executor> executorProvider;

    public AssetPackManager2(Callback packStore, Supplier<AssetPackService> syncClientProvider,
                      ConnectedCallback connectedCallback, ConnectionReleaseTask releaseTask, LifecycleCallbackRunnable lifecycleCallbackRunnable,
                      AverageTracker averageTracker, PendingIntentHolder pendingIntentHolder,
                      Supplier<Executor> executorProvider, FlagProvider contextFactory
    )
    {
        // The handler is created but not retained.
        new Handler(Looper.getMainLooper());
        this.packStore = packStore;
        this.syncClientProvider = syncClientProvider;
        this.settings = connectedCallback;
        this.callbacks = pendingIntentHolder;
        this.executorProvider = executorProvider;
    }

    public static PendingIntentHolder getCallbacks(AssetPackManager2 assetPackManager) {
        return assetPackManager.callbacks;
    }

    public final void syncActivePacks() {
        // The service and the active pack list are fetched anew on every call rather than cached.
        Task2 task = this.syncClientProvider.get().requestPacks(this.packStore.getActivePacks());
        // On success the result goes back to the pack store through a ListSuccessCallback, and the
        // executor provider is queried separately for each listener.
        task.addOnSuccessListener(this.executorProvider.get(), ListSuccessCallback.create(this.packStore));
        // A failure is only logged as a warning, and nothing here retries the sync.
        task.addOnFailureListener(this.executorProvider.get(), e -> logger.logWarn(String.format("Could not sync active asset packs. %s", e)));
    }

    /** Drops what sessions of an earlier run left unfinished, then syncs the active packs. */
    public final void processPendingPacks() {
        this.packStore.clearStaleData();
        this.syncActivePacks();
    }

    public final void setWifiOnly(boolean wifiOnly) {
        // Reading the old value first lets the check below detect a transition. Only false to true
        // schedules background work, so setting true again or setting false does nothing more.
        boolean wasWifiOnly = this.settings.isWifiOnly();
        this.settings.setWifiOnly(wifiOnly);
        if (wifiOnly && !wasWifiOnly) {
            this.runInBackground();
        }
    }

    public final void start() {
        this.packStore.resetSessions();
        this.packStore.removeObsoletePacks();
        this.packStore.clearStaleData();
    }

    public final void runInBackground() {
        // Each call submits a new PackRunnable, so two calls queue two runs.
        this.executorProvider.get().execute(new PackRunnable(this, null));
    }
}
