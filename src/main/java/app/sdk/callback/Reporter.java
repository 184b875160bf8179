package app.sdk.callback;

/** A callback that is told when a request fails. */
public interface Reporter {
    void resolve(ErrorCode error);
}
