/*
 * Holds one request outcome: success stores the parsed result with its raw network response and
 * leaves error null, while error stores only the exception. Delivery code tells the two apart by
 * whether error is null.
 */
package app.net.queue;

import app.net.queue.http.NetworkResponse;

public final class Response<T> {
    /**
     * 请求返回数据
     */
    public T result = null;

    /**反馈错误*/
    public RequestException error = null;

    /** Raw network response this result was built from. */
    public NetworkResponse cacheEntry = null;

    /** 请求成功 */
    public static <T> Response<T> success(T result, NetworkResponse cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    /** 请求失败 */
    public static <T> Response<T> error(RequestException error) {
        return new Response<T>(error);
    }

    public Response(T result, NetworkResponse cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public Response(RequestException error) {
        this.error = error;
    }
}
