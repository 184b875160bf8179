/*
 * Asks the connected remote service for one chunk of a pack file, identified by session, pack
 * name, file id and chunk number. doWork builds the request and option bundles through
 * AssetPackManager helpers and passes in a ChunkFileTask that wraps resultSource to receive the
 * reply. A RemoteException is logged with the same identifiers and fails resultSource.
 */
package app.assetpack.internal;

import app.oblanex.protocol.CallbackTask;
import app.oblanex.protocol.IBrowserService;
import app.tasks.TaskCompletionSource2;

import android.os.RemoteException;

public final class ChunkFileDescriptorTask extends CallbackTask {
    public final AssetPackManager manager;
    public final TaskCompletionSource2 resultSource;
    public final int sessionId;
    public final String packName;
    public final String fileId;
    public final int chunkNumber;

    public ChunkFileDescriptorTask(AssetPackManager manager, TaskCompletionSource2 taskCompletionSource,
                            int sessionId, String packName, String fileId, int chunkNumber,
                            TaskCompletionSource2 taskCompletionSource2) {
        // The first completion source goes to the superclass, while the second is the one this
        // task's outcome completes.
        super(taskCompletionSource);
        this.manager = manager;
        this.sessionId = sessionId;
        this.packName = packName;
        this.fileId = fileId;
        this.chunkNumber = chunkNumber;
        this.resultSource = taskCompletionSource2;
    }

    @Override
    public final void doWork() {
        try {
            ((IBrowserService) AssetPackManager.getConnection(this.manager).getService()).connect(AssetPackManager.getPackageName(this.manager),
                    AssetPackManager.createChunkBundle(this.sessionId, this.packName, this.fileId, this.chunkNumber),
                    AssetPackManager.createOptionsBundle(), new ChunkFileTask(this.manager, this.resultSource));
        } catch (RemoteException e) {
            AssetPackManager.getLogger().logError("getChunkFileDescriptor(%s, %s, %d, session=%d)",
                    this.packName, this.fileId, Integer.valueOf(this.chunkNumber), Integer.valueOf(this.sessionId));
            // The checked RemoteException is wrapped so that the caller's task ends with a
            // failure.
            this.resultSource.trySetException(new RuntimeException(e));
        }
    }
}
