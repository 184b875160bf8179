package app.assetpack.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;

import app.oblanex.protocol.PrefixedLogger;
import app.oblanex.protocol.ServiceBinder;
import app.oblanex.protocol.Supplier;
import app.tasks.Task2;
import app.tasks.TaskCompletionSource2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Client of the store's asset module service: builds the request bundles and sends the calls
 * (each a CallbackTask) over the bindings of PackServiceClient.
 */
public final class AssetPackManager extends PackServiceClient implements AssetPackService {
    public static final Logger LOGGER = new Logger(new PrefixedLogger("AssetPackServiceImpl"));
    /** Version of the client code sent with every call. */
    public static final int VERSION_CODE = 11003;
    /** How often a refused notifyModuleCompleted is sent again. */
    public static final int MODULE_COMPLETED_RETRIES = 3;

    public final AverageTracker tracker;
    public final AtomicBoolean keepingAlive = new AtomicBoolean();

    public AssetPackManager(Context context, AverageTracker tracker) {
        super(context, LOGGER.logger);
        this.tracker = tracker;
    }

    /** Starts a keep-alive round unless one is running. */
    public final void keepAlive() {
        if (keepingAlive.getAndSet(true)) {
            return;
        }
        LOGGER.log("keepAlive", new Object[0]);
        TaskCompletionSource2<Void> source = new TaskCompletionSource2<>();
        keepAliveConnection.post(new KeepAliveTask(this, source, source));
    }

    @Override
    public final void reset() {
        keepAlive();
    }

    @Override
    public final Task2<ParcelFileDescriptor> openFileDescriptor(int sessionId, String packName, String sliceId, int chunkNumber) {
        TaskCompletionSource2<ParcelFileDescriptor> source = new TaskCompletionSource2<>();
        connection.post(new ChunkFileDescriptorTask(this, source, sessionId, packName, sliceId, chunkNumber, source));
        return source.getTask();
    }

    @Override
    public final void download(int sessionId, String packName, String sliceId, int chunkNumber) {
        TaskCompletionSource2<Void> source = new TaskCompletionSource2<>();
        connection.post(new ChunkTransferNotifier(this, source, sessionId, packName, sliceId, chunkNumber, source));
    }

    @Override
    public final void cancel(int sessionId) {
        TaskCompletionSource2<Void> source = new TaskCompletionSource2<>();
        connection.post(new NotifySessionFailedTask(this, source, sessionId, source));
    }

    @Override
    public final void deletePacks(List<String> packNames) {
        TaskCompletionSource2<Void> source = new TaskCompletionSource2<>();
        connection.post(new CancelDownloadsTask(this, source, packNames, source));
    }

    @Override
    public final Task2<List<String>> requestPacks(Map<String, Long> installedPacks) {
        TaskCompletionSource2<List<String>> source = new TaskCompletionSource2<>();
        connection.post(new SyncPacksTask(this, source, installedPacks, source));
        return source.getTask();
    }

    @Override
    public final void removePack(int sessionId, String packName) {
        notifyModuleCompleted(this, sessionId, packName, MODULE_COMPLETED_RETRIES);
    }

    public static void notifyModuleCompleted(AssetPackManager manager, int sessionId, String moduleName, int retriesLeft) {
        LOGGER.log("notifyModuleCompleted", new Object[0]);
        TaskCompletionSource2<Void> source = new TaskCompletionSource2<>();
        manager.connection.post(new SuspendedCallbackTask(manager, source, sessionId, moduleName, source, retriesLeft));
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static String getPackageName(AssetPackManager manager) {
        return manager.packageName;
    }

    public static ServiceBinder getServiceConnection(AssetPackManager manager) {
        return manager.connection;
    }

    public static ServiceBinder getConnection(AssetPackManager manager) {
        return manager.connection;
    }

    public static Supplier<IInterface> getBinderHolder(AssetPackManager manager) {
        return manager.connection::getService;
    }

    public static Supplier<IInterface> getKeepAliveBinderHolder(AssetPackManager manager) {
        return manager.keepAliveConnection::getService;
    }

    public static AtomicBoolean getKeepingAlive(AssetPackManager manager) {
        return manager.keepingAlive;
    }

    public static ArrayList<Bundle> toArrayList(Collection<String> packNames) {
        ArrayList<Bundle> list = new ArrayList<>(packNames.size());
        for (String name : packNames) {
            Bundle bundle = new Bundle();
            bundle.putString("module_name", name);
            list.add(bundle);
        }
        return list;
    }

    public static Bundle createExtrasBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("playcore_version_code", VERSION_CODE);
        return bundle;
    }

    public static Bundle createCommonBundle() {
        return createExtrasBundle();
    }

    public static Bundle createOptionsBundle() {
        return createExtrasBundle();
    }

    public static Bundle defaultOptions() {
        return createExtrasBundle();
    }

    public static Bundle getExtras() {
        return createExtrasBundle();
    }

    /** The installed packs, name to version, as the "installed_asset_module" list. */
    public static Bundle createPackNamesBundle(Map<String, Long> installedPacks) {
        Bundle bundle = createExtrasBundle();
        ArrayList<Bundle> modules = new ArrayList<>();
        for (Map.Entry<String, Long> entry : installedPacks.entrySet()) {
            Bundle module = new Bundle();
            module.putString("installed_asset_module_name", entry.getKey());
            module.putLong("installed_asset_module_version", entry.getValue());
            modules.add(module);
        }
        bundle.putParcelableArrayList("installed_asset_module", modules);
        return bundle;
    }

    public static Bundle createSessionBundle(int sessionId) {
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", sessionId);
        return bundle;
    }

    public static Bundle buildModuleBundle(int sessionId, String moduleName) {
        Bundle bundle = createSessionBundle(sessionId);
        bundle.putString("module_name", moduleName);
        return bundle;
    }

    public static Bundle createChunkTransferBundle(int sessionId, String packName, String sliceId, int chunkNumber) {
        Bundle bundle = buildModuleBundle(sessionId, packName);
        bundle.putString("slice_id", sliceId);
        bundle.putInt("chunk_number", chunkNumber);
        return bundle;
    }

    public static Bundle createChunkBundle(int sessionId, String packName, String sliceId, int chunkNumber) {
        return createChunkTransferBundle(sessionId, packName, sliceId, chunkNumber);
    }

    /** The log calls of the service tasks, written to a PrefixedLogger. */
    public static final class Logger {
        public final PrefixedLogger logger;

        Logger(PrefixedLogger logger) {
            this.logger = logger;
        }

        public void log(String message, Object... args) {
            logger.logInfo(message, args);
        }

        public void log(Throwable throwable, String message, Object... args) {
            logger.logThrowable(throwable, message, args);
        }

        public void logError(String message, Object... args) {
            logger.logError(message, args);
        }

        public void logError(Throwable throwable, String message, Object... args) {
            logger.logThrowable(throwable, message, args);
        }

        public void error(Throwable throwable, String message, Object... args) {
            logger.logThrowable(throwable, message, args);
        }

        public void warn(String message, Object... args) {
            logger.logWarn(message, args);
        }
    }
}
