/*
 * Callback task that, when run, fetches the service object from the keep-alive binder holder,
 * casts it to IBrowserService and calls unsubscribe with the package name, a common bundle and a
 * KeepAliveStateCallback that carries taskSource for the reply.
 */
package app.assetpack.internal;

import app.oblanex.protocol.CallbackTask;
import app.oblanex.protocol.IBrowserService;
import app.tasks.TaskCompletionSource2;

import android.os.RemoteException;

public final class KeepAliveTask extends CallbackTask {

    public final AssetPackManager service;
    public final TaskCompletionSource2 taskSource;

    public KeepAliveTask(AssetPackManager service,
                         TaskCompletionSource2 callback,
                         TaskCompletionSource2 taskSource) {
        super(callback);
        this.service = service;
        this.taskSource = taskSource;
    }

    @Override
    public final void doWork() {
        try {
            ((IBrowserService) AssetPackManager.getKeepAliveBinderHolder(service)
                    .get())
                    .unsubscribe(
                            AssetPackManager.getPackageName(service),
                            AssetPackManager.createCommonBundle(),
                            new KeepAliveStateCallback(service, taskSource));
        } catch (RemoteException e) {
            // The failure is only logged under keepAlive, and taskSource is not completed on this
            // path.
            AssetPackManager.getLogger().log(e, "keepAlive");
        }
    }
}
