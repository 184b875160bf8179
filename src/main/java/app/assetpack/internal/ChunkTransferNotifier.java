/*
 * Sends a chunk-transferred notice for one chunk of a pack slice in a session to the remote
 * service held by the manager's connection, as a CallbackTask whose work runs in doWork(). The
 * base task gets one completion source, while the outcome of the remote call is reported through
 * resultTask. resultTask is handed to the service's callback, and it is failed directly if the
 * call throws RemoteException.
 */
package app.assetpack.internal;

import app.oblanex.protocol.CallbackTask;
import app.oblanex.protocol.IBrowserService;
import app.tasks.TaskCompletionSource2;

import android.os.Bundle;
import android.os.RemoteException;

public final class ChunkTransferNotifier extends CallbackTask {
   public final AssetPackManager transferManager;
   public final int sessionId;
   public final String packName;
   public final String sliceName;
   public final int chunkIndex;
   public final TaskCompletionSource2 resultTask;

   public ChunkTransferNotifier(AssetPackManager transferManager, TaskCompletionSource2 task, int sessionId, String packName, String sliceName, int chunkIndex, TaskCompletionSource2 resultTask) {
      super(task);
      this.transferManager = transferManager;
      this.sessionId = sessionId;
      this.packName = packName;
      this.sliceName = sliceName;
      this.chunkIndex = chunkIndex;
      this.resultTask = resultTask;
   }

   @Override
   public final void doWork() {
      try {
         // Reads the service from the manager's current connection, and the cast requires it to be
         // an IBrowserService.
         IBrowserService service = (IBrowserService)AssetPackManager.getServiceConnection(transferManager).getService();
         String packageName = AssetPackManager.getPackageName(transferManager);
         Bundle chunkBundle = AssetPackManager.createChunkTransferBundle(sessionId, packName, sliceName, chunkIndex);
         Bundle extras = AssetPackManager.createExtrasBundle();
         // The reply comes back through this callback, which holds resultTask; doWork itself does
         // not complete that task when search() returns.
         ConnectionStartTask callback = new ConnectionStartTask(transferManager, resultTask, (char[])null);
         service.search(packageName, chunkBundle, extras, callback);
      } catch (RemoteException e) {
         AssetPackManager.getLogger().logError(e, "notifyChunkTransferred", new Object[0]);
         resultTask.trySetException(new RuntimeException(e));
      }
   }
}
