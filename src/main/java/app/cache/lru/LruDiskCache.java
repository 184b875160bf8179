/*
 * Keeps a directory in recency order: put hands a file to a single background thread, which sets
 * the file's modification time to now and then passes the listing of its parent directory to the
 * subclass's trim. Because one thread runs every task, touches and trims happen one at a time in
 * submission order.
 */
package app.cache.lru;

import app.util.support.AdLogger;
import app.util.support.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LruDiskCache implements FileCallback {

    /**
     * One worker thread means trims for concurrent puts never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LruDiskCache() {
    }

    /**
     * Called on the executor thread with the files of the touched file's directory.
     */
    public abstract void trim(final List<File> files);

    @Override
    public void put(final File file) throws IOException {
        // Returns at once and discards the Future, so the caller never sees an exception thrown by
        // the task.
        this.executor.submit(new TouchTask(file));
    }

    public final void touch(final File file) throws IOException {
        try {
            FileUtils.setLastModifiedNow(file);
        } catch (Throwable throwable) {
            AdLogger.error("LruDiskFile", "setLastModifiedNowError", throwable);
        }

        final List<File> files = FileUtils.listFiles(file.getParentFile());
        this.trim(files);
    }

    /**
     * Adds up the file lengths, e.g. files of 100 and 250 bytes give 350; an empty list gives 0.
     */
    public long totalSize(final List<File> files) {
        long total = 0L;
        for (final File file : files) {
            total += file.length();
        }
        return total;
    }

    public class TouchTask implements Callable<Void> {
        public final File file;

        public TouchTask(final File file) {
            this.file = file;
        }

        @Override
        public Void call() throws Exception {
            touch(this.file);
            return null;
        }
    }
}
