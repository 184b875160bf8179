/*
 * Success listener that forwards a task's result to Callback.onPacksReceived.
 */
package app.assetpack.internal;

import app.tasks.OnSuccessListener2;

import java.util.List;

public final class ListSuccessCallback implements OnSuccessListener2 {
   public final Callback callback;

   public ListSuccessCallback(Callback callback) {
      this.callback = callback;
   }

   public static OnSuccessListener2 create(Callback callback) {
      return new ListSuccessCallback(callback);
   }

   @Override
   public final void onSuccess(Object result) {
      Callback target = callback;
      List packs = (List)result;
      target.onPacksReceived(packs);
   }
}
