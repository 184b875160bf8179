package app.net.queue.http;

import app.sdk.core.common.net.http.model.Header;

import java.util.List;

/**
 * A finished HTTP exchange: status, body and headers.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final List<Header> headers;

    public NetworkResponse(int statusCode, byte[] data, List<Header> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
