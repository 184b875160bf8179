/*
 * Moves a merged asset pack and its metadata file from their working paths to final directories
 * and then announces the merge. Every path comes from the Callback, keyed by the TimedCount's
 * message, count and duration. A missing file or a failed rename throws ZipFormatException
 * carrying the TimedCount's code.
 */
package app.assetpack.internal;

import app.assetpack.flags.FlagProvider;
import app.oblanex.protocol.Supplier;
import java.io.File;
import java.util.concurrent.Executor;

public final class PackMover {
    public final Callback callback;
    public final Supplier<AssetPackService> assetPackServiceSupplier;
    public final LifecycleCallbackRunnable listener;
    public final Supplier<Executor> executorSupplier;
    public final AverageTracker tracker;
    public final FlagProvider flagProvider;

    public PackMover(Callback callback,
        Supplier<AssetPackService> assetPackServiceSupplier,
        LifecycleCallbackRunnable listener,
        Supplier<Executor> executorSupplier,
        AverageTracker tracker,
        FlagProvider flagProvider) {
        this.callback = callback;
        this.assetPackServiceSupplier = assetPackServiceSupplier;
        this.listener = listener;
        this.executorSupplier = executorSupplier;
        this.tracker = tracker;
        this.flagProvider = flagProvider;
    }

    public final void moveMergedPack(TimedCount timedCount) {
        String packName = timedCount.message;
        int count = timedCount.count;
        long duration = timedCount.durationMillis;
        File packFile = callback.getPackFile(packName, count, duration);
        File metadataFile = callback.getMetadataFile(timedCount.message, timedCount.count, timedCount.durationMillis);
        // Both files are checked before either is moved, so a missing metadata file leaves the
        // pack file untouched.
        if (!packFile.exists() || !metadataFile.exists()) {
            throw new ZipFormatException(String.format("Cannot find pack files to move for pack %s.", timedCount.message), timedCount.code);
        }
        File finalPackDir = callback.getFinalPackDir(timedCount.message, timedCount.count, timedCount.durationMillis);
        finalPackDir.mkdirs();
        if (!packFile.renameTo(finalPackDir)) {
            throw new ZipFormatException("Cannot move merged pack files to final location.", timedCount.code);
        }
        // Any merge.tmp left in the final pack directory is deleted; the boolean from delete is
        // ignored, so a missing file is not an error.
        new File(callback.getFinalPackDir(timedCount.message, timedCount.count, timedCount.durationMillis), "merge.tmp").delete();
        File finalMetadataDir = callback.getFinalMetadataDir(timedCount.message, timedCount.count, timedCount.durationMillis);
        finalMetadataDir.mkdirs();
        // A failure here comes after the pack rename has succeeded, so the exception leaves the
        // pack in its final directory while its metadata stays in the old place.
        if (!metadataFile.renameTo(finalMetadataDir)) {
            throw new ZipFormatException("Cannot move metadata files to final location.", timedCount.code);
        }
        // The flag chooses the notification: a lambda passing this pack's name, count and duration
        // to notifyPackMerged, or a runnable built from the callback alone. Either way it is
        // queued on the executor and may run after the steps below.
        if (this.flagProvider.isEnabled()) {
            this.executorSupplier.get().execute(() -> this.callback.notifyPackMerged(timedCount.message, timedCount.count, timedCount.durationMillis));
        } else {
            executorSupplier.get().execute(CallbackRunnable.of(callback));
        }
        // These three steps run only after both moves succeed. The listener marks the pack merged,
        // the tracker entry for the name is reset, and the service removes the pack by code and
        // name.
        listener.markMerged(timedCount.message, timedCount.count, timedCount.durationMillis);
        tracker.reset(timedCount.message);
        assetPackServiceSupplier.get().removePack(timedCount.code, timedCount.message);
    }
}
