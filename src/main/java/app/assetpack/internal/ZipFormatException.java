package app.assetpack.internal;

/**
 * An asset pack archive or pack file that cannot be read or moved. Carries the session it belongs
 * to, or -1 when it has none.
 */
public class ZipFormatException extends RuntimeException {
    public final int sessionId;

    public ZipFormatException(String message) {
        this(message, -1);
    }

    public ZipFormatException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }

    public int getSessionId() {
        return sessionId;
    }
}
