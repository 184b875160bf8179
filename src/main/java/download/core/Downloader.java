package download.core;

import android.content.Context;

import app.download.task.DownloadManager;
import app.download.task.DownloadRequestBuilder;
import app.download.task.TaskDispatcher;
import download.core.dispatch.DownloadFiles;
import download.core.dispatch.TaskQueue;

/**
 * Singleton entry point for initializing and managing download tasks.
 */
public final class Downloader {

    /**
     * The constructor is public, so instances besides the holder singleton can exist, each with
     * its own initialized flag.
     */
    public Downloader() {
    }

    public static Downloader getInstance() {
        return Holder.getInstance();
    }

    /**
     * Holder class for the singleton instance.
     */
    public static final class Holder {
        /**
         * This is created when Holder is first loaded, which is on the first getInstance call.
         */
        public static final Downloader INSTANCE = new Downloader();

        public static Downloader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The flag is set before the setup steps run, so an exception during setup still makes later
     * init calls do nothing.
     */
    public boolean initialized = false;

    /**
     * Initializes the download manager (first call only).
     *
     * @param context  Android context
     * @param options  configuration options for downloads
     * @param queue    optional task queue (can be null)
     */
    public final void init(Context context, DownloadOptions options, TaskQueue queue) {
        if (!initialized) {
            initialized = true;
            // A null queue is accepted here; executeQueue then submits nothing.
            DownloadManager.getInstance().init(context, options);
            TaskDispatcher.getInstance();
            DownloadFiles.getInstance().executeQueue(queue);
        }
    }

    /**
     * Creates and returns a new {@link DownloadRequestBuilder} for submitting a download task.
     *
     * @param request The {@link DownloadRequest} object to be executed.
     * @return A {@link DownloadRequestBuilder} instance for further configuration.
     */
    public final synchronized DownloadRequestBuilder createTask(DownloadRequest<?> request) {
        // Each call wraps the request in a new builder.
        DownloadRequestBuilder<?> builder = new DownloadRequestBuilder<>(request);
        return builder;
    }
}
