/*
 * Holds the outcome of one request as public final fields, each set once by the constructor: the
 * response headers, the body text, a numeric status code and a message.
 */
package app.download.fetch;

import java.util.Map;

public class FetchResult {
    public final Map<String, String> headers;
    public final String body;
    public final int statusCode;
    public final String message;

    public FetchResult(Map<String, String> headers, String body, int statusCode, String message) {
        this.headers = headers;
        this.body = body;
        this.statusCode = statusCode;
        this.message = message;
    }
}
