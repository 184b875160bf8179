package app.net.queue;

public interface ResponseListener<T> {
    void onStart();

    void onPrepare();

    void onProgress(long completedSize, long totalSize);

    void onComplete();

    void onFinish();

    void onResponse(Response<T> response);

    void onError(RequestException error);
}
