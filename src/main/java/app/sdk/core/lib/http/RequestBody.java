package app.sdk.core.lib.http;

/** The body of a request: its bytes and content type (may be null). */
public final class RequestBody {
    final String contentType;
    final byte[] content;

    private RequestBody(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static RequestBody create(String contentType, byte[] content) {
        return new RequestBody(contentType, content == null ? new byte[0] : content);
    }
}
