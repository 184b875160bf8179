/*
 * Task callback that, after the base class handles the returned bundles, converts them to pack
 * names through the owning client and completes the task source with that list.
 */
package app.assetpack.internal;

import android.os.Bundle;

import app.tasks.TaskCompletionSource2;

import java.util.List;

public final class PackNamesListener extends ConnectionStartTask<List<String>> {
    public final PackServiceClient owner;

    public PackNamesListener(PackServiceClient manager, TaskCompletionSource2<List<String>> tcs) {
        super(manager, tcs);
        this.owner = manager;
    }

    @Override // app.assetpack.internal.ConnectionStartTask
    public final void onResult(List<Bundle> list) {
        super.onResult(list);
        List<String> packNames = PackServiceClient.packNamesFromBundles(this.owner, list);
        taskSource.trySetResult(packNames);
    }
}
