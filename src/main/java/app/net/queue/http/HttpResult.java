package app.net.queue.http;

import app.sdk.core.common.net.http.model.Header;

import java.io.InputStream;
import java.util.List;

/**
 * The raw answer of an HTTP call: status, headers, declared length and the body stream.
 */
public class HttpResult {
    private final int statusCode;
    private final List<Header> headers;
    private final long contentLength;
    private final InputStream content;

    public HttpResult(int statusCode, List<Header> headers, long contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public long getContentLength() {
        return contentLength;
    }

    public InputStream getContent() {
        return content;
    }
}
