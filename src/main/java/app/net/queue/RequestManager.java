/*
 * Process-wide holder that init builds once: a RequestQueue on the application context, then a
 * DownloadManager on that queue with the argument 3. Later calls to init change nothing. The
 * static accessors depend on init having run, and they throw IllegalStateException when the queue
 * or downloader is missing.
 */
package app.net.queue;

import android.content.Context;

public final class RequestManager {
    public static RequestManager instance;
    public RequestQueue requestQueue;
    public DownloadManager downloader;

    public static void addRequest(Request2<?> request) {
        getRequestQueue().add(request);
    }

    public static DownloadManager getDownloader() {
        if (instance.downloader == null) {
            throw new IllegalStateException("FileDownloader not initialized");
        }
        return instance.downloader;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RequestManager();
            instance.requestQueue = new RequestQueue(context.getApplicationContext());
            // The queue has to exist first, since getRequestQueue supplies it to the downloader.
            instance.downloader = new DownloadManager(getRequestQueue(), 3);
        }
    }

    public static RequestQueue getRequestQueue() {
        if (instance.requestQueue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return instance.requestQueue;
    }
}
