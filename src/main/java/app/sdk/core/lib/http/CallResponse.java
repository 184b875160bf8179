/*
 * Immutable result of Call.execute: the status code, the flattened headers and an unread body
 * stream. The constructor is package-private, so only this package creates one.
 */
package app.sdk.core.lib.http;

/** The answer of a call. */
public final class CallResponse {
    private final int code;
    private final Headers headers;
    private final ResponseBody body;

    CallResponse(int code, Headers headers, ResponseBody body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public Headers headers() {
        return headers;
    }

    public ResponseBody body() {
        return body;
    }
}
