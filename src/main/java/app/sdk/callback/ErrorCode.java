package app.sdk.callback;

/** Errors a request callback can report. */
public enum ErrorCode {
    NETWORK_ERROR, SERVER_ERROR, NO_FILL, UNKNOWN_ERROR
}
