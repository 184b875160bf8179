/*
 * Builds a new AssetPackManager2 on every get() call from nine dependencies held as suppliers.
 * Seven suppliers are asked for an instance on each call. The service and executor suppliers are
 * instead wrapped by ProviderUtil.asSupplier2 and handed over as suppliers. The only state is the
 * nine final fields set once by the constructor.
 */
package app.assetpack.internal;

import app.assetpack.flags.FlagProvider;
import app.oblanex.protocol.ProviderUtil;
import app.oblanex.protocol.Supplier;
import java.util.concurrent.Executor;
import splitinstall.session.ConnectionReleaseTask;

public final class PackManagerFactory implements Supplier {
   /**
    * Each field is set only in the constructor, and get() reads the fields in the same order as
    * the AssetPackManager2 constructor takes its arguments, so adding a dependency means changing
    * the fields, the constructor and that call together.
    */
   public final Supplier<Callback> callbackSupplier;
   public final Supplier<AssetPackService> serviceSupplier;
   public final Supplier<ConnectedCallback> sessionSupplier;
   public final Supplier<ConnectionReleaseTask> registrySupplier;
   public final Supplier<LifecycleCallbackRunnable> listenerSupplier;
   public final Supplier<AverageTracker> trackerSupplier;
   public final Supplier<PendingIntentHolder> pendingIntentSupplier;
   public final Supplier<Executor> executorSupplier;
   public final Supplier<FlagProvider> flagProviderSupplier;

   public PackManagerFactory(Supplier<Callback> callbackSupplier,
                    Supplier<AssetPackService> serviceSupplier,
                    Supplier<ConnectedCallback> sessionSupplier,
                    Supplier<ConnectionReleaseTask> registrySupplier,
                    Supplier<LifecycleCallbackRunnable> listenerSupplier,
                    Supplier<AverageTracker> trackerSupplier,
                    Supplier<PendingIntentHolder> pendingIntentSupplier,
                    Supplier<Executor> executorSupplier,
                    Supplier<FlagProvider> flagProviderSupplier) {
      this.callbackSupplier = callbackSupplier;
      this.serviceSupplier = serviceSupplier;
      this.sessionSupplier = sessionSupplier;
      this.registrySupplier = registrySupplier;
      this.listenerSupplier = listenerSupplier;
      this.trackerSupplier = trackerSupplier;
      this.pendingIntentSupplier = pendingIntentSupplier;
      this.executorSupplier = executorSupplier;
      this.flagProviderSupplier = flagProviderSupplier;
   }

   @Override
   public final Object get() {
      Callback callback = this.callbackSupplier.get();
      // No service instance is obtained during this call because get() is not called on
      // serviceSupplier here; the manager receives a supplier instead, and the executor is handled
      // the same way below.
      Supplier lazyService = ProviderUtil.asSupplier2(this.serviceSupplier);
      ConnectedCallback session = this.sessionSupplier.get();
      ConnectionReleaseTask registry = this.registrySupplier.get();
      LifecycleCallbackRunnable listener = this.listenerSupplier.get();
      AverageTracker tracker = this.trackerSupplier.get();
      PendingIntentHolder pendingIntentHolder = this.pendingIntentSupplier.get();
      Supplier lazyExecutor = ProviderUtil.asSupplier2(this.executorSupplier);
      FlagProvider flagProvider = this.flagProviderSupplier.get();
      // Each call returns a distinct manager, so any caller that needs one shared instance has to
      // keep the first result rather than calling get() again.
      return new AssetPackManager2(callback, lazyService, session, registry, listener, tracker, pendingIntentHolder, lazyExecutor, flagProvider);
   }
}
