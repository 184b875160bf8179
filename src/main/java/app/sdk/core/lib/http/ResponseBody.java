package app.sdk.core.lib.http;

import java.io.InputStream;

/** The body of a response, read as a stream. */
public final class ResponseBody {
    private final long contentLength;
    private final InputStream stream;

    ResponseBody(long contentLength, InputStream stream) {
        this.contentLength = contentLength;
        this.stream = stream;
    }

    /** The declared length, or -1 when unknown. */
    public long contentLength() {
        return contentLength;
    }

    public InputStream byteStream() {
        return stream;
    }
}
