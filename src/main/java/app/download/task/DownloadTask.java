/*
 * Holds the state of one download and routes its lifecycle events to listeners. start hashes the
 * request's simple URL into a cache key and hands the task to the dispatcher. Progress, completion
 * and failure are reported through the notify, complete and fail methods, and each one posts the
 * listener call onto a cached executor instead of running it on the caller's thread. Completion,
 * failure and cancellation notices end by releasing the task, which drops both listeners and tells
 * the dispatcher the task is finished. Once cancel has set the CANCELLED status, start, progress,
 * complete and fail notices are suppressed.
 */
package app.download.task;

import com.mbridge.msdk.foundation.download.DownloadProgress;

import download.core.DownloadRequest;
import download.core.ExceptionHolder;
import download.core.Priority;
import download.core.ProgressListener;
import download.core.TaskCallback;
import download.core.TaskStatus;
import download.core.dispatch.DownloadFiles;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

public class DownloadTask<T> {

    public String downloadUrl;
    public DownloadRequest<T> request;
    public Priority priority;
    public long startOffset;
    public String fileName;

    /**
     * Volatile because executor threads read these listeners while release may clear them from
     * another thread. Callbacks re-read them when they run, so a cleared listener is simply
     * skipped.
     */
    public volatile TaskCallback listener;
    public volatile ProgressListener executors;

    public long createdTime;
    public long totalBytes = 0L;
    public long bytesDownloaded;

    public long contentLength;

    public TaskStatus status;
    public int progress;
    public int retryCount;
    public long timeoutMillis;
    public String fileLocation;
    public String cacheKey;

    public Future future;

    /**
     * Each field takes the builder value assigned to it below. For example, getContentLength
     * returns the builder's readTimeout, getCreatedTime its connectTimeout and getPriority its
     * cachePolicy.
     */
    public DownloadTask(DownloadRequestBuilder<T> builder) {
        final HashMap<String, List<String>> map = builder.headers;
        this.priority = builder.cachePolicy;
        this.contentLength = builder.readTimeout;
        this.createdTime = builder.connectTimeout;
        final String payload = builder.url;
        this.request = builder.target;
        this.startOffset = builder.lengthLimit;
        this.listener = builder.provider;
        this.executors = builder.requestListener;
        this.fileName = builder.identifier;
        this.downloadUrl = builder.tag;
        final int version = builder.priority;
        this.timeoutMillis = builder.sizeLimit;
    }

    public static <T> DownloadTask<T> create(DownloadRequestBuilder<T> builder) {
        return new DownloadTask<>(builder);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public void setSavePath(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String start() {
        // The key is assigned before enqueueing, so it is already set when the dispatcher receives
        // the task, and the caller gets the same key back.
        this.cacheKey = DownloadFiles.getInstance().md5(request.getSimpleUrl());
        TaskDispatcher.getInstance().enqueue(this);
        return cacheKey;
    }

    public void notifyStart(final DownloadRequest<T> request) {
        // Status is checked on the calling thread at post time, so a cancel that arrives after the
        // post still lets the queued callback run.
        if (status != TaskStatus.CANCELLED) {
            DownloadProvider.getInstance().getRequestFactory().cachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final TaskCallback callback = getListener(DownloadTask.this);
                    if (callback != null) {
                        callback.onStart(request);
                    }
                }
            });
        }
    }

    public void notifyProgress(final DownloadRequest<T> request, final DownloadProgress progress) {
        if (status != TaskStatus.CANCELLED) {
            DownloadProvider.getInstance().getRequestFactory().cachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final ProgressListener progressListener = getExecutors(DownloadTask.this);
                    if (progressListener != null) {
                        progressListener.onProgress(request, progress);
                    }
                }
            });
        }
    }

    public void complete(final DownloadRequest<T> request) {
        if (status != TaskStatus.CANCELLED) {
            // Status changes on the caller's thread before the callback is queued, so getStatus
            // already reports COMPLETED while the listener may not have run yet.
            setStatus(TaskStatus.COMPLETED);
            DownloadProvider.getInstance().getRequestFactory().cachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final TaskCallback callback = getListener(DownloadTask.this);
                    if (callback != null) {
                        callback.onComplete(request);
                    }
                    // Releasing only after the callback keeps the listener available for
                    // onComplete. Releasing first would null it, and the completion would go
                    // unreported.
                    releaseTask(DownloadTask.this);
                }
            });
        }
    }

    public void fail(final DownloadRequest<T> request, final ExceptionHolder error) {
        if (status != TaskStatus.CANCELLED) {
            // As in complete, FAILED is visible right away, while onError runs later on the
            // executor and is followed by release.
            setStatus(TaskStatus.FAILED);
            DownloadProvider.getInstance().getRequestFactory().cachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final TaskCallback callback = getListener(DownloadTask.this);
                    if (callback != null) {
                        callback.onError(request, error);
                    }
                    releaseTask(DownloadTask.this);
                }
            });
        }
    }

    public void notifyCancelled(final DownloadRequest<T> request) {
        // Unlike the other notices, this one ignores status, since cancel has already set
        // CANCELLED. The listener receives cancellation as an onError call carrying an
        // IOException.
        DownloadProvider.getInstance().getRequestFactory().cachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final TaskCallback callback = getListener(DownloadTask.this);
                if (callback != null) {
                    callback.onError(request, new ExceptionHolder(new IOException("Download task is cancelled")));
                }
                releaseTask(DownloadTask.this);
            }
        });
    }

    public static <T> ProgressListener getExecutors(DownloadTask<T> task) {
        return task.executors;
    }

    public static <T> TaskCallback getListener(DownloadTask<T> task) {
        return task.listener;
    }

    /**
     * These static helpers take the task explicitly for use inside the anonymous Runnables.
     * getListener and getExecutors read the volatile fields at the moment of the call, so they see
     * any clearing done by release.
     */
    public static <T> void releaseTask(DownloadTask<T> task) {
        task.release();
    }

    public void cancel(DownloadRequest<T> request) {
        // cancel(false) does not interrupt a download that is already running. This method neither
        // notifies nor releases the task; that is done by notifyCancelled.
        status = TaskStatus.CANCELLED;
        if (future != null) {
            future.cancel(false);
        }
    }

    public final void clearCallbacks() {
        this.executors = null;
        this.listener = null;
    }

    /**
     * Listeners are cleared before the dispatcher is told, so any callback that runs after this
     * point finds them null and reports nothing.
     */
    public final void release() {
        clearCallbacks();
        TaskDispatcher.getInstance().onTaskFinished(this);
    }

    public int getProgress() {
        return progress;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getFileName() {
        return fileName;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public DownloadRequest<T> getRequest() {
        return request;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public Priority getPriority() {
        return priority;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public String getSavePath() {
        return fileLocation;
    }

}
