/*
 * Returns one of two kinds of object, chosen by the constructor that was used. Kind 0 builds a new
 * PackServices from a listener, callback and state store. Kind 1 returns an AssetPackService from
 * either a manager or a pack source. Each supplier field holds a different dependency per kind, so
 * its name lists both roles.
 */
package app.assetpack.internal;

import android.content.Context;
import app.oblanex.protocol.Preconditions2;
import app.oblanex.protocol.ProviderUtil;
import app.oblanex.protocol.Supplier;

public final class PackStoreProvider implements Supplier {
   public final int kind;
   public final Supplier listenerOrPackSourceSupplier;
   public final Supplier callbackOrManagerSupplier;
   public final Supplier stateStoreOrContextSupplier;

   public PackStoreProvider(Supplier<LifecycleCallbackRunnable> listenerSupplier,
                            Supplier<Callback> callbackSupplier,
                            Supplier<PackStateStore> stateStoreSupplier) {
      this.kind = 0;
      this.listenerOrPackSourceSupplier = listenerSupplier;
      this.callbackOrManagerSupplier = callbackSupplier;
      this.stateStoreOrContextSupplier = stateStoreSupplier;
   }

   // The byte array only tells this constructor apart; its value is not used.
   public PackStoreProvider(Supplier<Context> contextSupplier, Supplier<AssetPackManager> managerSupplier, Supplier<AssetPackStorage> packSourceSupplier, byte[] marker) {
      this.kind = 1;
      this.stateStoreOrContextSupplier = contextSupplier;
      this.callbackOrManagerSupplier = managerSupplier;
      this.listenerOrPackSourceSupplier = packSourceSupplier;
   }

   @Override
   public final Object get() {
      if (this.kind != 0) {
         // In kind 1 this field holds the context supplier, and the cast requires it to be a
         // ContextProvider; any other supplier type throws ClassCastException here.
         Context context = ((ContextProvider) this.stateStoreOrContextSupplier).get();
         Supplier lazyManager = ProviderUtil.asSupplier2(this.callbackOrManagerSupplier);
         Supplier lazyPackSource = ProviderUtil.asSupplier2(this.listenerOrPackSourceSupplier);
         // The pack source is used only when a local testing directory is found.
         AssetPackService service = (AssetPackService) (
                 TestingDirReader.readLocalTestingDir(context) == null ? lazyManager.get() : lazyPackSource.get()
         );
         // For example, when readLocalTestingDir returns null, only the manager supplier is asked
         // for an instance, and that result is what gets checked and returned.
         Preconditions2.checkNotNull(service);
         return service;
      }
      // Kind 0 calls all three suppliers on every get(), so each call yields a new PackServices.
      Object listener = this.listenerOrPackSourceSupplier.get();
      Object callback = this.callbackOrManagerSupplier.get();
      Object stateStore = this.stateStoreOrContextSupplier.get();
      return new PackServices((LifecycleCallbackRunnable) listener, (Callback) callback, (PackStateStore) stateStore);
   }
}
