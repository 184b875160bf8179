/*
 * Builds either an AssetPackStorage or a PackMover from six injected suppliers, depending on the
 * variant each constructor fixes. Both constructors fill the same six fields, so get() reads each
 * field under the meaning its variant gave it and casts the result to the type that variant
 * expects. Each get() call pulls fresh values from the suppliers and returns a new object.
 * Executor and service suppliers are passed on through ProviderUtil.toSupplier2 instead of being
 * resolved here.
 */
package app.assetpack.internal;

import android.content.Context;

import app.oblanex.protocol.ProviderUtil;
import app.oblanex.protocol.Supplier;
import app.assetpack.flags.FlagProvider;

import java.io.File;
import java.util.concurrent.Executor;

public final class AssetPackStorageFactory implements Supplier {
   // 0 builds a PackMover, any other value an AssetPackStorage
   public final int variant;
   public final Supplier packNameProvider;
   public final Supplier configProvider;
   public final Supplier averageTrackerProvider;
   public final Supplier contextProvider;
   public final Supplier clientProvider;
   public final Supplier sessionProvider;

   /**
    * Variant 1 keeps each supplier in the field of the same name, and get() resolves them into an
    * AssetPackStorage.
    */
   public AssetPackStorageFactory(Supplier<String> packNameProvider, Supplier<ConnectedCallback> configProvider, Supplier<AverageTracker> averageTrackerProvider, Supplier<Context> contextProvider, Supplier<AppVersionCache> clientProvider, Supplier<Executor> sessionProvider, byte[] marker) {
      this.variant = 1;
      this.packNameProvider = packNameProvider;
      this.configProvider = configProvider;
      this.averageTrackerProvider = averageTrackerProvider;
      this.contextProvider = contextProvider;
      this.clientProvider = clientProvider;
      this.sessionProvider = sessionProvider;
   }

   /**
    * Variant 0 stores its suppliers in fields named for variant 1: sessionProvider holds the
    * callback, configProvider the service, clientProvider the lifecycle, contextProvider the
    * executor, and packNameProvider the flag provider. get() reads them with this mapping.
    */
   public AssetPackStorageFactory(Supplier<Callback> callbackProvider, Supplier<AssetPackService> serviceProvider, Supplier<LifecycleCallbackRunnable> lifecycleProvider, Supplier<Executor> executorProvider, Supplier<AverageTracker> averageTrackerProvider, Supplier<FlagProvider> flagProvider) {
      this.variant = 0;
      this.sessionProvider = callbackProvider;
      this.configProvider = serviceProvider;
      this.clientProvider = lifecycleProvider;
      this.contextProvider = executorProvider;
      this.averageTrackerProvider = averageTrackerProvider;
      this.packNameProvider = flagProvider;
   }

   @Override
   public final Object get() {
      if (this.variant != 0) {
         String packName = (String)packNameProvider.get();
         ConnectedCallback connectedCallback = (ConnectedCallback)configProvider.get();
         AverageTracker averageTracker = (AverageTracker)averageTrackerProvider.get();
         // The cast requires contextProvider to be a ContextProvider instance, not just any
         // Supplier, or get() throws ClassCastException.
         Context context = ((ContextProvider)contextProvider).get();
         AppVersionCache versionCache = (AppVersionCache)clientProvider.get();
         // The executor supplier is passed on through ProviderUtil.toSupplier2 rather than
         // resolved with get() here.
         Supplier executorSupplier = ProviderUtil.toSupplier2(sessionProvider);
         // Reads AssetPackStorage's static field; the value is unused
         Object storageState = AssetPackStorage.variant;
         File storageDir;
         // A non-null pack name gives a subdirectory of the app's external files directory, for
         // example packName "packs" gives <external files dir>/packs, while null uses that
         // directory itself. getExternalFilesDir can return null when shared storage is
         // unavailable. In that case File(File, String) builds the relative path "packs", and the
         // null branch passes null on.
         if (packName != null) {
            File externalFilesDir = context.getExternalFilesDir((String)null);
            storageDir = new File(externalFilesDir, packName);
         } else {
            storageDir = context.getExternalFilesDir((String)null);
         }

         return new AssetPackStorage(storageDir, connectedCallback, averageTracker, context, versionCache, executorSupplier);
      } else {
         // Only the callback, lifecycle, tracker and flag provider are resolved here. The service
         // and executor suppliers reach PackMover through ProviderUtil.toSupplier2.
         Callback callback = (Callback)sessionProvider.get();
         Supplier serviceSupplier = ProviderUtil.toSupplier2(configProvider);
         LifecycleCallbackRunnable lifecycle = (LifecycleCallbackRunnable)clientProvider.get();
         Supplier executorSupplier = ProviderUtil.toSupplier2(contextProvider);
         AverageTracker averageTracker = (AverageTracker)averageTrackerProvider.get();
         FlagProvider flagProvider = (FlagProvider)packNameProvider.get();
         return new PackMover(callback, serviceSupplier, lifecycle, executorSupplier, averageTracker, flagProvider);
      }
   }
}
