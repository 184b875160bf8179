package download.core;

/**
 * Callback interface for monitoring the lifecycle of a download request.
 */
public interface TaskCallback<T> {

    /**
     * Called when the task starts execution.
     *
     * @param request The download request that has started.
     */
    void onStart(DownloadRequest<T> request);

    /**
     * Called when the task completes successfully.
     *
     * @param request The download request that finished.
     */
    void onComplete(DownloadRequest<T> request);

    /**
     * Called when the task terminates due to an error.
     *
     * @param request         The download request that failed.
     * @param exceptionHolder Holder containing details about the exception.
     */
    void onError(DownloadRequest<T> request, ExceptionHolder exceptionHolder);
}
