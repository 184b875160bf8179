/*
 * Collects request settings through chained setters that each return this, then build hands the
 * whole builder to DownloadTask.create. Unset fields keep Java defaults (0 or null), except
 * cachePolicy, which starts at Priority.MEDIUM.
 */
package app.download.task;

import download.core.DownloadRequest;
import download.core.Priority;
import download.core.ProgressListener;
import download.core.TaskCallback;

import java.util.HashMap;
import java.util.List;

public class DownloadRequestBuilder<T> implements RequestBuilder<T> {

    public DownloadRequest<T> target;
    public String url;
    public String identifier;
    public long sizeLimit, lengthLimit;
    public String tag;
    public long connectTimeout, readTimeout;
    /**
     * Maps each header name to its list of values; no setter here fills it, so it stays null
     * unless assigned directly.
     */
    public HashMap<String, List<String>> headers;
    public int priority;
    public Priority cachePolicy = Priority.MEDIUM;
    public ProgressListener requestListener;
    public TaskCallback provider;

    public DownloadRequestBuilder(DownloadRequest<T> target) {
        this.target = target;
    }

    @Override
    public RequestBuilder<T> setRequestListener(ProgressListener listener) {
        this.requestListener = listener;
        return this;
    }

    @Override
    public RequestBuilder setPriority(int level) {
        // Delegates to setPriority2 so both setters store the same field; this interface version
        // returns the raw RequestBuilder type.
        this.setPriority2(level);
        return this;
    }

    @Override
    public RequestBuilder<T> setProvider(TaskCallback provider) {
        this.provider = provider;
        return this;
    }

    public DownloadRequestBuilder<T> setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    @Override
    public RequestBuilder<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DownloadRequestBuilder<T> setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    @Override
    public DownloadTask<T> build() {
        return DownloadTask.create(this);
    }

    public DownloadRequestBuilder<T> setPriority2(int priority) {
        this.priority = priority;
        return this;
    }

    public RequestBuilder<T> setCachePolicy(Priority cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }
}
