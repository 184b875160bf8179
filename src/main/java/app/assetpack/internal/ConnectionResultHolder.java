/*
 * Holds a LifecycleCallbackRunnable and a Bundle and builds no states until get() is called. get()
 * then calls createStates or createDefaultStates on that bundle, depending on which constructor
 * set mode.
 */
package app.assetpack.internal;

import android.os.Bundle;

public final class ConnectionResultHolder implements ResultSupplier {
   // 0 builds the default states, any other value the regular states
   public final int mode;
   public final LifecycleCallbackRunnable source;
   public final Bundle bundle;

   public ConnectionResultHolder(LifecycleCallbackRunnable source, Bundle bundle) {
      this.mode = 0;
      this.source = source;
      this.bundle = bundle;
   }

   /**
    * The marker array is neither read nor stored.
    */
   public ConnectionResultHolder(LifecycleCallbackRunnable source, Bundle bundle, byte[] marker) {
      this.mode = 1;
      this.source = source;
      this.bundle = bundle;
   }

   @Override
   public final Object get() {
      return this.mode != 0 ? source.createStates(bundle) : source.createDefaultStates(bundle);
   }
}
