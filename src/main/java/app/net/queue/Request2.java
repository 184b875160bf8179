/*
 * Base type for queued requests: it holds the method, URL, headers, retry policy and an optional
 * listener, and orders requests in a priority queue. A subclass supplies parseNetworkResponse,
 * while parseBody and readBody turn an HttpResult content stream into bytes and unwrap gzip when
 * the headers call for it. The deliver methods pass each lifecycle event to the listener and do
 * nothing when none is set. setRequestQueue and setSequence belong before queueing, because finish
 * reports back to the queue and compareTo reads the sequence.
 */
package app.net.queue;

import app.net.queue.http.HttpResult;
import app.net.queue.http.NetworkResponse;
import app.http.call.util.HeaderUtils;
import app.util.prefs.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public abstract class Request2<T> implements Comparable {
    public static final String TAG = Request2.class.getSimpleName();

    public ResponseListener<T> listener = null;

    public RequestQueue requestQueue;
    public Integer sequence;
    /**
     * ConcurrentHashMap rejects null keys and values, so setHeader with either one null throws
     * NullPointerException.
     */
    public ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();

    public RetryPolicy retryPolicy;

    public final int method;
    public final String url;

    public boolean canceled = false;

    public Request2(int method, String url, ResponseListener<T> listener) {
        this.url = url;
        this.method = method;
        this.listener = listener;
        // Every request starts with a DefaultRetryPolicy, which getTimeout reads and
        // setRetryPolicy replaces.
        retryPolicy = new DefaultRetryPolicy();
    }

    public Request2(int method, String url) {
        this.url = url;
        this.method = method;
        retryPolicy = new DefaultRetryPolicy();
    }

    public final void setDefaultHeaders() {
        // Asks the server to close the connection after each response instead of keeping it open
        // for reuse.
        setHeader("Connection", "close");
        setHeader("Charset", "UTF-8");

    }

    public final Request2<?> setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    public final int getMethod() {
        return method;
    }

    /**
     * Default priority for subclasses that do not override it; compareTo puts larger values first.
     */
    public int getPriority() {
        return 2;
    }

    public final Request2<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public final void setHeader(String key, String value) {
        headers.remove(key);
        headers.put(key, value);
    }

    public final String getUrl() {
        return url;
    }

    public final int getTimeout() {
        return retryPolicy.getTimeoutMs();
    }

    public final Request2<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public final void setListener(ResponseListener<T> listener) {
        this.listener = listener;
    }

    public final boolean isCanceled() {
        return canceled;
    }

    public final void finish(final String tag) {
        // With no queue attached through setRequestQueue, finishing has no effect.
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    public final Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBodyBytes() {
        // Null means the request sends no body; subclasses with a payload override this.
        return null;
    }


    public byte[] parseBody(HttpResult response, Network deviceInfo) throws IOException, RequestException {
        if (response.getContent() != null) {
            return readBody(response);
        } else {
            // A result with no content stream yields an empty array, so callers never receive
            // null.
            return new byte[0];
        }
    }

    public final byte[] readBody(HttpResult response) throws IOException, RequestException {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = response.getContent();

            if (HeaderUtils.isGzip(response.getHeaders())) {
                // Wraps the stream only when it is not already a GZIPInputStream, so the content
                // is never decompressed twice.
                if (!(inputStream instanceof GZIPInputStream)) {
                    inputStream = new GZIPInputStream(inputStream);
                }
            }

            if (inputStream == null) {
                // No stream to read is reported as RequestException code 7.
                throw new RequestException(7, null);
            }

            byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len;

            // Copies in 1 KB chunks until read returns -1; a 2500-byte body arrives as 1024, 1024
            // and then 452 bytes.
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }

            return byteArrayOutputStream.toByteArray();

        } finally {
            // Close failures are logged rather than thrown, so they never replace the returned
            // bytes or an exception already in flight.
            try {

                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }

            } catch (IOException e) {
                Logger2.e(TAG, e.getMessage());
            }
        }
    }

    public final void deliverProgress(long completedSize, long totalSize) {
        if (listener != null) {
            listener.onProgress(completedSize, totalSize);
        }
    }

    public final void deliverPrepare() {
        if (listener != null) {
            listener.onPrepare();
        }
    }

    public final void deliverStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public final void deliverComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public final void deliverFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public final void deliverError(RequestException error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public final void deliverResponse(Response<T> response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public int compareTo(Object another) {
        // Higher priority sorts first; at equal priority the lower sequence does. Priorities 3 and
        // 2 give 2 - 3 = -1, so this request goes first; at equal priority, sequences 5 and 8 give
        // -3, so the earlier one goes first.
        Request2 other = ((Request2) another);

        int left = this.getPriority();
        int right = other.getPriority();

        return (left == right) ?
                this.sequence - other.sequence :
                right - left;
    }

    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    public String toString() {
        // Output is the URL, priority and sequence separated by spaces, with a "[ ] " prefix added
        // when the request is not cancelled.
        return (isCanceled() ? "" : "[ ] ") + url + " " + getPriority() + " " + sequence;
    }

}
