/*
 * Handles an error reply to a module-completed notification. It ends the current connection, logs
 * the error code and sends the notification again with one fewer retry, so the count each instance
 * holds limits the number of resends.
 */
package app.assetpack.internal;

import android.os.Bundle;

import app.tasks.TaskCompletionSource2;

public final class ModuleCompletionRetry extends ConnectionStartTask<Void> {

    public final AssetPackManager manager;
    public final int sessionId;
    public final String moduleName;
    public final int retriesLeft;

    public ModuleCompletionRetry(AssetPackManager manager, TaskCompletionSource2 completionSource, int sessionId,
            String moduleName, int retriesLeft) {
        super(manager, completionSource);
        this.manager = manager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void onError2(Bundle bundle) {
        // The connection is finished on every error, even when no retries remain.
        AssetPackManager.getConnection(manager).finish();
        final int errorCode = bundle.getInt("error_code");
        AssetPackManager.getLogger().log("onError(%d), retrying notifyModuleCompleted...", errorCode);
        // With retriesLeft 2 the notification is resent with 1, then with 0, and the call that
        // holds 0 stops; zero or negative values never resend.
        if (retriesLeft > 0) {
            AssetPackManager.notifyModuleCompleted(manager, sessionId, moduleName, retriesLeft - 1);
        }
    }
}
