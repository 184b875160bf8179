/*
 * Completes a pending task with the file descriptor the service sends for a chunk, once the base
 * class has handled the same callback.
 */
package app.assetpack.internal;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import app.tasks.TaskCompletionSource2;

public final class ChunkFileTask extends ConnectionStartTask<ParcelFileDescriptor> {

    public ChunkFileTask(AssetPackManager manager,
                  TaskCompletionSource2 completionSource) {
        super(manager, completionSource);
    }

    @Override
    public final void onChunkReceived(Bundle bundle, Bundle bundle2) throws RemoteException {
        super.onChunkReceived(bundle, bundle2);
        // Bundle.getParcelable returns null for a missing key, so the task then completes with a
        // null result instead of failing.
        ParcelFileDescriptor fileDescriptor = bundle.getParcelable("chunk_file_descriptor");
        completionSource.setResult(fileDescriptor);
    }
}
