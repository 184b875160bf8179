/*
 * Sends one remote call that reports a module's completion to the service bound in an
 * AssetPackManager. doWork builds the request from the manager's package name, a bundle of the
 * version code and module name, and the shared extras. A ModuleCompletionRetry takes the reply and
 * carries the same manager, completion source, version, module and retriesLeft.
 */
package app.assetpack.internal;

import android.os.RemoteException;
import app.oblanex.protocol.CallbackTask;
import app.oblanex.protocol.IBrowserService;
import app.tasks.TaskCompletionSource2;

public final class SuspendedCallbackTask extends CallbackTask {
    public final AssetPackManager manager;
    public final int versionCode;
    public final String moduleName;
    public final TaskCompletionSource2 completionSource;
    public final int retriesLeft;

    /**
     * task goes to the CallbackTask base, and completionSource goes to the reply handler. They are
     * separate parameters and may be different objects.
     */
    public SuspendedCallbackTask(AssetPackManager manager,
        TaskCompletionSource2 task,
        int versionCode,
        String moduleName,
        TaskCompletionSource2 completionSource,
        int retriesLeft) {
        super(task);
        this.manager = manager;
        this.versionCode = versionCode;
        this.moduleName = moduleName;
        this.completionSource = completionSource;
        this.retriesLeft = retriesLeft;
    }

    @Override  // CallbackTask
    public final void doWork() {
        try {
            AssetPackManager assetPackManager = manager;
            ((IBrowserService) AssetPackManager.getConnection(assetPackManager).getBinder()).getItem(
                AssetPackManager.getPackageName(assetPackManager),
                AssetPackManager.buildModuleBundle(this.versionCode, this.moduleName),
                AssetPackManager.getExtras(),
                new ModuleCompletionRetry(
                    manager,
                    completionSource,
                    versionCode,
                    moduleName,
                    retriesLeft
                )
            );
        } catch (RemoteException e) {
            // A RemoteException is only logged under notifyModuleCompleted. It is not rethrown,
            // and this method does not complete completionSource itself.
            AssetPackManager.getLogger().logError(e, "notifyModuleCompleted");
        }
    }
}
