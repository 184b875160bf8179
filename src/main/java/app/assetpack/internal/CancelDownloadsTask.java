/*
 * Runs one background call for a list of pack names. doWork copies the names into an ArrayList and
 * passes them to the connected service's addSubscription, together with the owner's package name,
 * an extras bundle and a ConnectionStartTask that reports to taskRunner.
 */
package app.assetpack.internal;

import app.oblanex.protocol.CallbackTask;
import app.oblanex.protocol.IBrowserService;
import app.tasks.TaskCompletionSource2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class CancelDownloadsTask extends CallbackTask {
   public final AssetPackManager owner;
   public final List packNames;
   public final TaskCompletionSource2 taskRunner;

   /**
    * task goes to the CallbackTask base, while taskRunner is the one handed to the service
    * callback.
    */
   public CancelDownloadsTask(AssetPackManager owner, TaskCompletionSource2 task, List packNames, TaskCompletionSource2 taskRunner) {
      super(task);
      this.owner = owner;
      this.packNames = packNames;
      this.taskRunner = taskRunner;
   }

   @Override
   public final void doWork() {
      ArrayList packList = AssetPackManager.toArrayList(packNames);

      try {
         IBrowserService service = (IBrowserService)AssetPackManager.getServiceConnection(owner).getService();
         String packageName = AssetPackManager.getPackageName(owner);
         Bundle extras = AssetPackManager.createExtrasBundle();
         ConnectionStartTask callback = new ConnectionStartTask(owner, taskRunner, (byte[])null);
         service.addSubscription(packageName, packList, extras, callback);
      } catch (RemoteException e) {
         AssetPackManager.getLogger().logError(e, "cancelDownloads(%s)", new Object[]{packNames});
      }
   }
}
