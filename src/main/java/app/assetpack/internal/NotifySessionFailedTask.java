/*
 * Task that reports a failed session to the bound browser service. It passes along the package
 * name, a session bundle built from the error code and default options.
 */
package app.assetpack.internal;

import android.os.RemoteException;
import app.oblanex.protocol.CallbackTask;
import app.oblanex.protocol.IBrowserService;
import app.tasks.TaskCompletionSource2;

public final class NotifySessionFailedTask extends CallbackTask {

    public final AssetPackManager manager;
    public final int errorCode;
    public final TaskCompletionSource2 callback2;

    /**
     * The first completion source goes to the superclass; the second completion source receives
     * the service's reply.
     */
    public NotifySessionFailedTask(AssetPackManager assetPackManager, TaskCompletionSource2 taskCompletionSource2, int i, TaskCompletionSource2 taskCompletionSource22) {
        super(taskCompletionSource2);
        this.manager = assetPackManager;
        this.errorCode = i;
        this.callback2 = taskCompletionSource22;
    }

    @Override
    public final void doWork() {
        // The reply goes to a new ConnectionStartTask bound to callback2. A RemoteException is
        // logged and not rethrown.
        try {
            ((IBrowserService) AssetPackManager.getServiceConnection(this.manager).getService()).notifySessionFailed(AssetPackManager.getPackageName(this.manager), AssetPackManager.createSessionBundle(this.errorCode), AssetPackManager.defaultOptions(), new ConnectionStartTask<>(this.manager, this.callback2, (int[]) null));
        } catch (RemoteException e) {
            AssetPackManager.getLogger().error(e, "notifySessionFailed");
        }
    }

}
