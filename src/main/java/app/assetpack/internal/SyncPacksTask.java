/*
 * Callback task that, when run, fetches the service object from the binder holder, casts it to
 * IBrowserService and calls subscribe with the package name, a bundle built from packNames and a
 * PackNamesListener holding taskSource for the reply.
 */
package app.assetpack.internal;

import app.oblanex.protocol.CallbackTask;
import app.oblanex.protocol.IBrowserService;
import app.tasks.TaskCompletionSource2;

import android.os.RemoteException;

import java.util.Map;

public final class SyncPacksTask extends CallbackTask {

    public final AssetPackManager service;
    public final Map packNames;
    public final TaskCompletionSource2 taskSource;

    public SyncPacksTask(AssetPackManager service,
                         TaskCompletionSource2 callback,
                         Map packNames,
                         TaskCompletionSource2 taskSource) {
        super(callback);
        this.service = service;
        this.packNames = packNames;
        this.taskSource = taskSource;
    }

    @Override
    public final void doWork() {
        try {
            ((IBrowserService) AssetPackManager.getBinderHolder(service)
                    .get())
                    .subscribe(
                            AssetPackManager.getPackageName(service),
                            AssetPackManager.createPackNamesBundle(packNames),
                            new PackNamesListener(service, taskSource));
        } catch (RemoteException e) {
            // On a remote failure the error is logged under syncPacks, and taskSource is failed
            // with a RuntimeException wrapping it, so whoever waits on its task sees the failure.
            AssetPackManager.getLogger().log(e, "syncPacks");
            taskSource.trySetException(new RuntimeException(e));
        }
    }
}
