// Stand-in for the Pangle SDK's network request (com.bytedance.sdk.component.adnet.core.Request), which no registry serves: only what this app calls.
package com.bytedance.sdk.component.adnet.core;

import android.os.Handler;
import android.os.Looper;

import sdk.component.net.http.kit.base.DefaultRetryPolicy;
import sdk.component.net.http.kit.base.DownloadResponse;
import sdk.component.net.http.kit.base.NetworkResponse;

/**
 * One request that a RequestQueue runs: the queue fetches the URL, IL1Iii parses the answer and
 * iI丨LLL1 delivers the result on the main thread (errors go to the callback's onError).
 */
public abstract class Request<T> {
    /** Request priorities. */
    public enum I1I { LOW, NORMAL, HIGH, IMMEDIATE }

    /** The main thread, where results are delivered. */
    public static final Handler 丨丨丨1丨 = new Handler(Looper.getMainLooper());

    private final int method;
    private final String url;
    private final DownloadResponse.ResponseCallback<T> callback;
    private DefaultRetryPolicy retryPolicy;
    private boolean shouldCache = true;
    private volatile boolean canceled;

    public Request(int method, String url, DownloadResponse.ResponseCallback<T> callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Request<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public I1I getPriority() {
        return I1I.NORMAL;
    }

    /** Parses the raw answer. */
    public abstract DownloadResponse<T> IL1Iii(NetworkResponse response);

    /** Delivers a parsed result. */
    public abstract void iI丨LLL1(DownloadResponse<T> response);

    public void deliverError(DownloadResponse<T> response) {
        if (callback != null) callback.onError(response);
    }
}
