package download.core.dispatch;

import app.download.file.FileSink;
import app.download.file.RandomAccessSink;
import app.download.task.DownloadManager;
import app.download.task.DownloadProvider;
import app.download.util.ZipExtractor;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Queue;

/**
 * File operations for the download manager.
 * <p>
 * Provides APIs to run queued tasks, create files, unzip archives,
 * compute MD5 and inspect file sizes.
 */
public class DownloadFiles {

    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully
     * constructed instance.
     */
    public static volatile DownloadFiles instance;

    /**
     * Returns the existing instance without creating a new one.
     */
    public static DownloadFiles peekInstance() {
        // This returns null until getInstance has been called once.
        return instance;
    }

    /**
     * Returns the singleton instance of {@code DownloadFiles}.
     */
    public static DownloadFiles getInstance() {
        if (instance == null) {
            synchronized (DownloadFiles.class) {
                if (instance == null) {
                    instance = new DownloadFiles();
                }
            }
        }
        return instance;
    }

    /**
     * Executes the pending tasks of the given {@link TaskQueue}.
     * <p>
     * A runnable submitted to the provider's executor polls the pending
     * tasks one by one and runs each wrapped in a {@link RunnableTask}.
     *
     * @param queue The {@link TaskQueue} holding pending tasks to execute.
     */
    public void executeQueue(final TaskQueue queue) {
        // Nothing is submitted for a null or empty queue. Tasks added after the loop has drained
        // the queue wait for another executeQueue call.
        if (queue != null && queue.getPending() != null && !queue.getPending().isEmpty()) {
            final Queue<AbstractTask> pending = queue.getPending();

            if (pending != null && !pending.isEmpty()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // The loop drains on one executor thread until poll returns null, so tasks
                        // run one at a time in the queue's poll order.
                        while (true) {
                            AbstractTask abstractTask = pending.poll();
                            if (abstractTask == null) break;

                            // Wrap and execute each task in sequence
                            RunnableTask runnableTask = new RunnableTask(abstractTask);
                            DownloadFiles.peekInstance();
                            // The download listener is passed as the DownloadStore argument.
                            runnableTask.execute(
                                    DownloadFiles.getInstance(),
                                    DownloadManager.getInstance().getDownloadListener(),
                                    queue
                            );
                        }
                    }
                };

                DownloadProvider.getInstance()
                        .getRequestFactory()
                        .cachedExecutor()
                        .execute(r);
            }
        }
    }

    /**
     * Recursively deletes a file or directory.
     */
    public void deleteRecursively(File file) {
        // Null or missing paths are ignored, and the results of delete are not checked.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else {
            for (File child : file.listFiles()) {
                // Children go first because File.delete removes only empty directories.
                deleteRecursively(new File(child.getAbsolutePath()));
            }
            file.delete();
        }
    }

    /**
     * Computes the MD5 digest of a URL string.
     *
     * @param tag The input URL.
     * @return The MD5 checksum as a hexadecimal string, or an empty string for empty input or a malformed URL.
     */
    public String md5(String tag) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(tag)) return "";

        try {
            try {
                new URL(tag);
            } catch (MalformedURLException e) {
                return "";
            }

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(tag.getBytes("UTF-8"));
            // Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
            // starting with byte 0x0f yields a string beginning with "f" and shorter than 32
            // characters.
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Creates a new file sink and ensures all parent directories exist.
     */
    public FileSink createFile(File file) throws IOException {
        if (file == null) {
            throw new IOException("file is null");
        }

        // Parents are created first because createNewFile fails without them; createNewFile leaves
        // an existing file in place.
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        file.createNewFile();
        return new RandomAccessSink(file);
    }

    /**
     * Unzips a ZIP archive into the specified destination directory.
     */
    public void unzip(String zip, String dest) throws IOException {
        // Empty paths are rejected before any extraction starts.
        if (TextUtils.isEmpty(zip) || TextUtils.isEmpty(dest)) {
            throw new IOException("zipFilePath or destDirectory is null");
        }
        ZipExtractor zipExtractor = new ZipExtractor();
        zipExtractor.extract(zip, dest);
    }

    /**
     * Calculates total size of a file or directory (recursively).
     */
    public long sizeOf(File f) {
        // Null or missing files count as 0. A directory sums its contents recursively and adds
        // nothing for its own entry.
        long size = 0;
        if (f == null || !f.exists()) {
            return size;
        }
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                size += sizeOf(file);
            }
        } else {
            size = f.length();
        }
        return size;
    }
}
