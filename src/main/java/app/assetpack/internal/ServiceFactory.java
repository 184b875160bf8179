/*
 * Builds either a FlowAdManager or a ConnectedCallback from injected suppliers, choosing by the
 * mode fixed in whichever constructor ran. Both constructors fill the same raw-typed fields, but
 * each field holds a different supplier type in each mode. get() then casts each field back to the
 * type that mode expects.
 */
package app.assetpack.internal;

import android.content.Context;

import app.oblanex.protocol.ProviderUtil;
import app.oblanex.protocol.Supplier;

import java.util.concurrent.Executor;

/**
 * Creates a {@link FlowAdManager} or a {@link ConnectedCallback}, depending on the constructor used.
 */
public final class ServiceFactory implements Supplier<Object> {

  /** 0 builds a FlowAdManager, any other value a ConnectedCallback. */
  public final int mode;
  /**
   * The field names do not describe their contents. In mode 0 settingsProvider supplies a
   * LifecycleCallbackRunnable, while in mode 1 it supplies a Context.
   */
  public final Supplier settingsProvider;
  public final Supplier clockProvider;
  public final Supplier schedulerProvider;

  /**
   * These five fields also change meaning by mode. trackerProvider, for example, is a
   * ProviderHolder supplier in mode 0 but an Executor supplier in mode 1.
   */
  public final Supplier cacheProvider;
  public final Supplier trackerProvider;
  public final Supplier loggerProvider;
  public final Supplier optionsProvider;
  public final Supplier repositoryProvider;

  public ServiceFactory(
      Supplier<LifecycleCallbackRunnable> settingsProvider,
      Supplier<AssetPackService> cacheProvider,
      Supplier<ProviderHolder> trackerProvider,
      Supplier<ClientConfig> loggerProvider,
      Supplier<NetworkMonitor> optionsProvider,
      Supplier<PackMover> repositoryProvider,
      Supplier<PackStatusTask> clockProvider,
      Supplier<PackServices> schedulerProvider) {
    // Mode 0 selects the FlowAdManager branch of get().
    this.mode = 0;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.schedulerProvider = schedulerProvider;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
    this.loggerProvider = loggerProvider;
    this.optionsProvider = optionsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * @param marker unused; only distinguishes this constructor from the other one.
   */
  public ServiceFactory(
      Supplier<Context> settingsProvider,
      Supplier<LifecycleCallbackRunnable> clockProvider,
      Supplier<FlowAdManager> schedulerProvider,
      Supplier<AssetPackService> cacheProvider,
      Supplier<AverageTracker> optionsProvider,
      Supplier<PendingIntentHolder> repositoryProvider,
      Supplier<Executor> trackerProvider,
      Supplier<Executor> loggerProvider,
      byte[] marker) {
    // Mode 1 selects the ConnectedCallback branch of get().
    this.mode = 1;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.schedulerProvider = schedulerProvider;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
    this.loggerProvider = loggerProvider;
    this.optionsProvider = optionsProvider;
    this.repositoryProvider = repositoryProvider;
  }


  /**
   * Every call constructs a new object, since nothing here stores the result. A supplier returning
   * the wrong type fails at the cast with ClassCastException.
   */
  @Override
  public final Object get() {
    if (mode == 0) {
      // cacheProvider goes through ProviderUtil.wrap instead of being resolved with get().
      return new FlowAdManager(
          (LifecycleCallbackRunnable) settingsProvider.get(),
          ProviderUtil.wrap(cacheProvider),
          (ProviderHolder) trackerProvider.get(),
          (ClientConfig) loggerProvider.get(),
          (NetworkMonitor) optionsProvider.get(),
          (PackMover) repositoryProvider.get(),
          (PackStatusTask) clockProvider.get(),
          (PackServices) schedulerProvider.get());
    } else {
      // settingsProvider itself must be a ContextProvider, or the cast fails. The two Executor
      // suppliers are wrapped like cacheProvider rather than resolved here.
      return new ConnectedCallback(
          ((ContextProvider) settingsProvider).get(),
          (LifecycleCallbackRunnable) clockProvider.get(),
          (FlowAdManager) schedulerProvider.get(),
          ProviderUtil.wrap(cacheProvider),
          (AverageTracker) optionsProvider.get(),
          (PendingIntentHolder) repositoryProvider.get(),
          ProviderUtil.wrap(trackerProvider),
          ProviderUtil.wrap(loggerProvider));
    }
  }
}
