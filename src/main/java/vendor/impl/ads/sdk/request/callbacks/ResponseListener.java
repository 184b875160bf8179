package vendor.impl.ads.sdk.request.callbacks;

/** Receives the outcome of an SDK HTTP request: the parsed response, or the status code and error. */
public interface ResponseListener<T> {

    void onSuccess(T response, int statusCode);

    void onFailure(int statusCode, String errorMessage);
}
