/*
 * Builds a graph of suppliers for asset pack delivery from one TestingDirReader, then hands
 * finished objects to the two extraction services through the ExtractionServiceListener callbacks.
 * The constructor creates each supplier in dependency order, wraps most of them in
 * ProviderUtil.memoize, and stores them in public fields so that later factories and the attach
 * methods can reach them. Two SettableProvider fields start empty and are passed to factories
 * before their delegates are set near the end of the constructor, which lets suppliers that depend
 * on each other be wired. The attach methods only read the finished graph, so they rely on the
 * constructor having completed.
 */
package app.assetpack.delivery.runtime.wiring.internal;

import android.content.Context;

import app.assetpack.flags.FlagProvider;
import app.assetpack.internal.*;
import app.assets.context.ContextModuleFactory;
import app.oblanex.protocol.ProviderUtil;
import app.oblanex.protocol.SettableProvider;
import app.oblanex.protocol.Supplier;
import splitinstall.session.ConnectionReleaseTask;
import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

import java.util.concurrent.Executor;

/**
 * Every field except testingDirReader is a public, non-final Supplier. Reassigning one after
 * construction changes what the attach methods read, but factories built earlier keep the
 * reference they were given.
 */
public final class AdSdkManager implements ExtractionServiceListener {
    public final TestingDirReader testingDirReader;
    public Supplier<Context> contextSupplier;
    public Supplier<AppVersionCache> appVersionCacheSupplier;
    public Supplier<Callback> callbackSupplier;
    public Supplier<AverageTracker> averageTrackerSupplier;
    public Supplier<AssetPackManager> assetPackManagerSupplier;
    public Supplier<String> packNameSupplier;
    /**
     * Created empty and handed to several factories before its delegate is set, because its
     * eventual source depends on packServiceConnectorSupplier, which is built later.
     */
    public Supplier<AssetPackService> assetPackServiceProvider;
    public Supplier<Executor> executorSupplier;
    public Supplier<LifecycleCallbackRunnable> lifecycleCallbackRunnableSupplier;
    /**
     * Placeholder like assetPackServiceProvider; its delegate is set once flowAdManagerSupplier
     * exists.
     */
    public Supplier<ConnectedCallback> connectedCallbackProvider;
    public Supplier<ProviderHolder> connectedStateHandlerSupplier;
    public Supplier<ClientConfig> callbackListenerSupplier;
    public Supplier<NetworkMonitor> callbackNotifierSupplier;
    public Supplier<FlagProvider> contextModuleSupplier;
    public Supplier<PackMover> packMoverSupplier;
    public Supplier<PackStatusTask> serviceCallbackBridgeSupplier;
    public Supplier<PackStateStore> serviceStateReaderSupplier;
    public Supplier<PackServices> lifecycleStoreSupplier;
    public Supplier<FlowAdManager> flowAdManagerSupplier;
    public Supplier<PendingIntentHolder> packSerializerSupplier;
    public Supplier<Executor> threadPoolSupplier;
    public Supplier<AssetPackStorage> packServiceConnectorSupplier;
    public Supplier<ConnectionReleaseTask> sessionStoreSupplier;
    public Supplier<AssetPackManager2> assetPackManager2Supplier;
    public Supplier<AssetPackLoader> extractionServiceHandlerSupplier;

    // Wires the provider graph; the typed null arguments only select constructor overloads.
    public AdSdkManager(TestingDirReader testingDirReader) {
        this.testingDirReader = testingDirReader;
        // The same ContextSupplier instance feeds every factory that needs a Context, through
        // contextSupplier.
        ContextSupplier contextSource = new ContextSupplier(testingDirReader);
        this.contextSupplier = contextSource;
        Supplier<AppVersionCache> appVersionCache = ProviderUtil.memoize(new SingleSourceFactory(contextSource, (char[]) null));
        this.appVersionCacheSupplier = appVersionCache;
        this.callbackSupplier = ProviderUtil.memoize(new ExtractionServiceInitializer(this.contextSupplier, appVersionCache, (short[]) null));
        Supplier<AverageTracker> averageTracker = ProviderUtil.memoize(SharedInstanceHolder.getInstance());
        this.averageTrackerSupplier = averageTracker;
        this.assetPackManagerSupplier = ProviderUtil.memoize(new ExtractionServiceInitializer(this.contextSupplier, averageTracker, (char[]) null));
        this.packNameSupplier = ProviderUtil.memoize(new ContextProviderAdapter(this.contextSupplier));
        // Nothing has been set on it yet. Each factory below only keeps the reference, and the
        // delegate is attached after packServiceConnectorSupplier is built.
        this.assetPackServiceProvider = new SettableProvider<>();
        Supplier<Executor> executor = ProviderUtil.memoize(SharedHolder.getShared());
        this.executorSupplier = executor;
        // executorSupplier and averageTrackerSupplier are passed to many factories, so all of
        // those factories read from the same supplier instances.
        this.lifecycleCallbackRunnableSupplier = ProviderUtil.memoize(new ProviderFactory(this.callbackSupplier, this.assetPackServiceProvider, this.averageTrackerSupplier, executor));
        SettableProvider<ConnectedCallback> settableProvider = new SettableProvider<>();
        this.connectedCallbackProvider = settableProvider;
        // Receives connectedCallbackProvider while it is still empty. This starts a chain that the
        // later setDelegate on that provider closes.
        this.connectedStateHandlerSupplier = ProviderUtil.memoize(new ProviderFactory(this.callbackSupplier, this.assetPackServiceProvider, settableProvider, this.averageTrackerSupplier, null));
        this.callbackListenerSupplier = ProviderUtil.memoize(new SingleSourceFactory(this.callbackSupplier, (short[]) null));
        this.callbackNotifierSupplier = ProviderUtil.memoize(new SingleSourceFactory(this.callbackSupplier));
        Supplier<FlagProvider> contextModule = ProviderUtil.memoize(ContextModuleFactory.getInstance());
        this.contextModuleSupplier = contextModule;
        this.packMoverSupplier = ProviderUtil.memoize(new AssetPackStorageFactory(this.callbackSupplier, this.assetPackServiceProvider, this.lifecycleCallbackRunnableSupplier, this.executorSupplier, this.averageTrackerSupplier, contextModule));
        this.serviceCallbackBridgeSupplier = ProviderUtil.memoize(new ExtractionServiceInitializer(this.callbackSupplier, this.assetPackServiceProvider, (int[]) null));
        Supplier<PackStateStore> serviceStateReader = ProviderUtil.memoize(new SingleSourceFactory(this.assetPackServiceProvider, (byte[]) null));
        this.serviceStateReaderSupplier = serviceStateReader;
        this.lifecycleStoreSupplier = ProviderUtil.memoize(new PackStoreProvider(this.lifecycleCallbackRunnableSupplier, this.callbackSupplier, serviceStateReader));
        // Depends on connectedStateHandlerSupplier, which holds connectedCallbackProvider. That is
        // why connectedCallbackProvider can only get its delegate after this line.
        this.flowAdManagerSupplier = ProviderUtil.memoize(new ServiceFactory(this.lifecycleCallbackRunnableSupplier, this.assetPackServiceProvider, this.connectedStateHandlerSupplier, this.callbackListenerSupplier, this.callbackNotifierSupplier, this.packMoverSupplier, this.serviceCallbackBridgeSupplier, this.lifecycleStoreSupplier));
        this.packSerializerSupplier = ProviderUtil.memoize(PackSerializerHolder.getInstance());
        Supplier<Executor> threadPool = ProviderUtil.memoize(InstanceHolder.getInstance());
        this.threadPoolSupplier = threadPool;
        // Closes the first cycle. The factory takes flowAdManagerSupplier, which reaches
        // connectedCallbackProvider through connectedStateHandlerSupplier, and the result becomes
        // that provider's delegate.
        SettableProvider.setDelegate(this.connectedCallbackProvider, ProviderUtil.memoize(new ServiceFactory(this.contextSupplier, this.lifecycleCallbackRunnableSupplier, this.flowAdManagerSupplier, this.assetPackServiceProvider, this.averageTrackerSupplier, this.packSerializerSupplier, this.executorSupplier, threadPool, null)));
        // Takes connectedCallbackProvider only after its delegate is set, and
        // assetPackServiceProvider still needs this supplier as its own source.
        this.packServiceConnectorSupplier = ProviderUtil.memoize(new AssetPackStorageFactory(this.packNameSupplier, this.connectedCallbackProvider, this.averageTrackerSupplier, this.contextSupplier, this.appVersionCacheSupplier, this.executorSupplier, null));
        // Closes the second cycle. The chain runs from packServiceConnectorSupplier to
        // connectedCallbackProvider, then to the ServiceFactory, which takes
        // assetPackServiceProvider back. Setting the delegate here links that chain to the empty
        // placeholder.
        SettableProvider.setDelegate(this.assetPackServiceProvider, ProviderUtil.memoize(new PackStoreProvider(this.contextSupplier, this.assetPackManagerSupplier, this.packServiceConnectorSupplier, null)));
        Supplier<ConnectionReleaseTask> sessionStore = ProviderUtil.memoize(ContextModuleFactory.create(this.contextSupplier));
        this.sessionStoreSupplier = sessionStore;
        // Uses both SettableProvider fields after their delegates have been set, along with the
        // shared executor, tracker and serializer suppliers.
        this.assetPackManager2Supplier = ProviderUtil.memoize(new PackManagerFactory(this.callbackSupplier, this.assetPackServiceProvider, this.connectedCallbackProvider, sessionStore, this.lifecycleCallbackRunnableSupplier, this.averageTrackerSupplier, this.packSerializerSupplier, this.executorSupplier, this.contextModuleSupplier));
        ProviderUtil.memoize(new ExtractionServiceInitializer(this.assetPackManager2Supplier, this.contextSupplier));
        // Built from contextSupplier and callbackSupplier, and read by attachExtractionService.
        this.extractionServiceHandlerSupplier = ProviderUtil.memoize(new ExtractionServiceInitializer(this.contextSupplier, this.callbackSupplier, (byte[]) null));
    }

    @Override // app.assetpack.internal.ExtractionServiceListener
    public final void attachForegroundService(ExtractionForegroundService extractionForegroundService) {
        // Gets the context from testingDirReader through the static ContextSupplier.getContext,
        // not through the contextSupplier field.
        extractionForegroundService.Ilil = ContextSupplier.getContext(this.testingDirReader);
        // Calls get on assetPackManager2Supplier each time a foreground service is attached.
        extractionForegroundService.l丨Li1LL = this.assetPackManager2Supplier.get();
    }

    @Override // app.assetpack.internal.ExtractionServiceListener
    public final void attachExtractionService(final AssetPackExtractionService assetPackExtractionService) {
        // Only assigns the value from extractionServiceHandlerSupplier; nothing else on the
        // service is touched.
        assetPackExtractionService.I丨L = this.extractionServiceHandlerSupplier.get();
    }
}
