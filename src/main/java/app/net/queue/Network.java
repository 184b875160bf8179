package app.net.queue;

/**
 * Delivers the stages and the outcome of a request (ExecutorDelivery posts them to the main
 * thread). The on* hooks mark the processing steps; by default they do nothing.
 */
public interface Network {

    void postStart(Request2<?> request);

    void postFinish(Request2<?> request);

    void postProgress(Request2<?> request, long total, long transferred);

    void postCanceled(Request2<?> request);

    void postRetry(Request2<?> request);

    void postResponse(Request2<?> request, Response<?> response);

    void postError(Request2<?> request, RequestException error);

    default void onDequeued(Request2<?> request) {
    }

    default void onCancelled(Request2<?> request) {
    }

    default void onCancelFinished(Request2<?> request) {
    }

    default void onPrepared(Request2<?> request) {
    }
}
