/*
 * Keep-alive reply handler that runs the base handling, clears the manager's keepingAlive flag and
 * requests another keep-alive when the reply asks for it.
 */
package app.assetpack.internal;

import android.os.Bundle;
import app.tasks.TaskCompletionSource2;

public final class KeepAliveStateCallback extends ConnectionStartTask<Void> {

    public final AssetPackManager manager;

    public KeepAliveStateCallback(AssetPackManager assetPackManager, TaskCompletionSource2 taskCompletionSource) {
        super(assetPackManager, taskCompletionSource);
        this.manager = assetPackManager;
    }

    @Override
    public final void onKeepAlive(Bundle bundle, Bundle bundle2) {
        super.onKeepAlive(bundle, bundle2);
        // compareAndSet(true, false) resets the flag; a warning is logged if it was already false.
        if (!AssetPackManager.getKeepingAlive(this.manager).compareAndSet(true, false)) {
            AssetPackManager.getLogger().warn("Expected keepingAlive to be true, but was false.");
        }
        if (bundle.getBoolean("keep_alive")) {
            this.manager.keepAlive();
        }
    }
}
