/*
 * Delivers Handler messages to a callback held only through a WeakReference, so a pending message
 * does not keep the callback alive. Once the callback has been collected, or when the message is
 * null, the message is dropped.
 */
package sdk.component.net.http.kit.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
   public final WeakReference<Callback> listenerRef;

   public WeakHandler(Looper looper, Callback listener) {
      super(looper);
      this.listenerRef = new WeakReference<>(listener);
   }

   @Override
   public void handleMessage(Message msg) {
      Callback listener = this.listenerRef.get();
      if (listener != null && msg != null) {
         listener.onMessage(msg);
      }

   }

   public interface Callback {
      void onMessage(Message msg);
   }
}
