package sdk.component.net.http.kit.base;

import sdk.component.net.http.kit.util.CacheHeaderParser;

import com.bytedance.sdk.component.adnet.err.VAdError;

/** The parsed result of a request (with its cache entry), or the error it failed with. */
public class DownloadResponse<T> {
    public final T result;
    public final CacheHeaderParser.Entry cacheEntry;
    public final VAdError error;

    private DownloadResponse(T result, CacheHeaderParser.Entry cacheEntry, VAdError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> DownloadResponse<T> success(T result, CacheHeaderParser.Entry cacheEntry) {
        return new DownloadResponse<>(result, cacheEntry, null);
    }

    public static <T> DownloadResponse<T> error(VAdError error) {
        return new DownloadResponse<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    /** Gets a request's outcome; onResponse hands it to onSuccess or onError. */
    public interface ResponseCallback<T> {
        void onSuccess(DownloadResponse<T> response);

        void onError(DownloadResponse<T> response);

        default void onResponse(DownloadResponse<T> response) {
            if (response.isSuccess()) {
                onSuccess(response);
            } else {
                onError(response);
            }
        }
    }
}
