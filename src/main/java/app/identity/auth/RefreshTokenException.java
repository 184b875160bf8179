package app.identity.auth;

/**
 * A token refresh that failed on the network; the refresh is retried later.
 */
public class RefreshTokenException extends Exception {
    public RefreshTokenException(String message) {
        super(message);
    }
}
