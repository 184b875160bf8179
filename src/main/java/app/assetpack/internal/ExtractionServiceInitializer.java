/*
 * Supplies one of five objects, chosen by a variant fixed in the constructor: a manager returned
 * after component states are set (0), an AssetPackLoader (1), an AssetPackManager (2), a Callback
 * (3) or a PackStatusTask (4). Each constructor stores its two suppliers in firstProvider and
 * secondProvider, but which one goes where differs by variant. get() must therefore read each
 * field with the type that variant placed there. Variants 1 to 4 build a new object on every call,
 * while variant 0 returns what its supplier yields.
 */
package app.assetpack.internal;

import android.content.ComponentName;
import android.content.Context;

import app.oblanex.protocol.Preconditions2;
import app.oblanex.protocol.ProviderUtil;
import app.oblanex.protocol.Supplier;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ExtractionServiceInitializer implements Supplier<Object> {
   // selects which object get() builds
   public final int variant;
   public final Supplier secondProvider;
   public final Supplier firstProvider;

   /**
    * The constructors for variants 1 to 4 take two suppliers whose erased types are identical. The
    * type of the trailing array (int[], short[], char[], byte[]) is what gives each its own
    * signature and so selects the variant.
    */
   public ExtractionServiceInitializer(Supplier<Callback> callbackProvider, Supplier<AssetPackService> serviceProvider, int[] marker) {
      this.variant = 4;
      this.secondProvider = callbackProvider;
      this.firstProvider = serviceProvider;
   }

   public ExtractionServiceInitializer(Supplier<Context> contextProvider, Supplier<AppVersionCache> versionCacheProvider, short[] marker) {
      this.variant = 3;
      this.firstProvider = contextProvider;
      this.secondProvider = versionCacheProvider;
   }

   public ExtractionServiceInitializer(Supplier<Context> contextProvider, Supplier<AverageTracker> averageTrackerProvider, char[] marker) {
      this.variant = 2;
      this.firstProvider = contextProvider;
      this.secondProvider = averageTrackerProvider;
   }

   /**
    * Variant 1 reverses the usual order: the context goes in secondProvider and the callback in
    * firstProvider.
    */
   public ExtractionServiceInitializer(Supplier<Context> contextProvider, Supplier<Callback> callbackProvider, byte[] marker) {
      this.variant = 1;
      this.secondProvider = contextProvider;
      this.firstProvider = callbackProvider;
   }

   public ExtractionServiceInitializer(Supplier<AssetPackManager2> managerProvider, Supplier<Context> contextProvider) {
      this.variant = 0;
      this.firstProvider = managerProvider;
      this.secondProvider = contextProvider;
   }

   @Override
   public final Object get() {
      int mode = this.variant;
      Object value;
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               if (mode != 3) {
                  // Any variant outside 0 to 3 reaches this branch, though the constructors only
                  // set 4 here. The service supplier is passed on through ProviderUtil.toSupplier2
                  // instead of being resolved.
                  value = secondProvider.get();
                  Supplier serviceSupplier = ProviderUtil.toSupplier2(firstProvider);
                  value = new PackStatusTask((Callback)value, serviceSupplier);
                  return value;
               } else {
                  // Every ContextProvider cast in this method requires the context supplier to be
                  // that class and not just any Supplier; otherwise get() throws
                  // ClassCastException.
                  Context context = ((ContextProvider)firstProvider).get();
                  value = secondProvider.get();
                  return new Callback(context, (AppVersionCache)value);
               }
            } else {
               Context context = ((ContextProvider)firstProvider).get();
               value = secondProvider.get();
               return new AssetPackManager(context, (AverageTracker)value);
            }
         } else {
            Context context = ((ContextProvider)secondProvider).get();
            value = firstProvider.get();
            return new AssetPackLoader(context, (Callback)value);
         }
      } else {
         // The manager is fetched before the component changes, and checkNotNull is applied only
         // after them. The components are therefore changed even when the supplier yields null.
         AssetPackManager2 manager = (AssetPackManager2)firstProvider.get();
         Context context = ((ContextProvider)secondProvider).get();
         // Sets both extraction service components of this app's package and the dialog wrapper
         // activity to state 4 before the manager is returned.
         Preconditions2.setComponentState(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.oblanex.AssetPackExtractionService"), 4);
         Preconditions2.setComponentState(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.oblanex.ExtractionForegroundService"), 4);
         Preconditions2.setComponentState(context.getPackageManager(), new ComponentName(context, PlayCoreDialogWrapperActivity.class), 4);
         Preconditions2.checkNotNull(manager);
         return manager;
      }
   }
}
