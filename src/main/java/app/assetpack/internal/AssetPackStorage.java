package app.assetpack.internal;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.oblanex.protocol.PrefixedLogger;
import app.oblanex.protocol.Supplier;
import app.tasks.Task2;
import app.tasks.Tasks2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The asset pack service for local testing, used when the app's meta-data names a
 * local_testing_dir: the packs are folders in that directory, each chunk of a slice is the file
 * PACK/SLICE/CHUNK. A folder keeps no session state, so the calls that only report to the store
 * have nothing to do here.
 */
public final class AssetPackStorage implements AssetPackService {
    public static final PrefixedLogger LOG = new PrefixedLogger("LocalTestingAssetPackService");
    /** The factory variant that builds this service. */
    public static final int variant = 1;

    public final File storageDir;
    public final ConnectedCallback manager;
    public final AverageTracker tracker;
    public final Context context;
    public final AppVersionCache versionCache;
    public final Supplier<Executor> executorSupplier;

    public AssetPackStorage(File storageDir, ConnectedCallback manager, AverageTracker tracker, Context context,
                            AppVersionCache versionCache, Supplier<Executor> executorSupplier) {
        this.storageDir = storageDir;
        this.manager = manager;
        this.tracker = tracker;
        this.context = context;
        this.versionCache = versionCache;
        this.executorSupplier = executorSupplier;
    }

    @Override
    public void reset() {
    }

    @Override
    public Task2<ParcelFileDescriptor> openFileDescriptor(int sessionId, String packName, String sliceId, int chunkNumber) {
        File chunk = new File(new File(new File(storageDir, packName), sliceId), String.valueOf(chunkNumber));
        try {
            return Tasks2.forResult(ParcelFileDescriptor.open(chunk, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (FileNotFoundException e) {
            LOG.logError("Chunk %s of session %d is missing.", chunk, sessionId);
            return Tasks2.forException(e);
        }
    }

    @Override
    public void download(int sessionId, String packName, String sliceId, int chunkNumber) {
    }

    @Override
    public void cancel(int sessionId) {
    }

    @Override
    public void deletePacks(List<String> packNames) {
    }

    /** The packs this directory holds. */
    @Override
    public Task2<List<String>> requestPacks(Map<String, Long> installedPacks) {
        List<String> packs = new ArrayList<>();
        File[] dirs = storageDir == null ? null : storageDir.listFiles(File::isDirectory);
        if (dirs != null) {
            for (File dir : dirs) {
                packs.add(dir.getName());
            }
        }
        return Tasks2.forResult(packs);
    }

    @Override
    public void removePack(int sessionId, String packName) {
    }
}
