package sdk.ads.lib.component.net.core;

import app.net.queue.http.NetworkResponse;

/** The outcome of a download: its result (the file), the HTTP code and the error, if any. */
public class DownloadResponse<T> {

    /** Why a download failed, with the server's answer when there was one. */
    public static class DownloadError extends Exception {
        public final NetworkResponse networkResponse;

        public DownloadError(String message, NetworkResponse networkResponse) {
            super(message);
            this.networkResponse = networkResponse;
        }
    }

    public final T result;
    public final long code;
    public final DownloadError error;

    public DownloadResponse(T result, long code, DownloadError error) {
        this.result = result;
        this.code = code;
        this.error = error;
    }
}
