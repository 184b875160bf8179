/*
 * Both checks throw with the caller's message. checkNotNull also returns its argument, so
 * ProviderUtil.lazy can check its source inline and fail when the wrapper is made, not on the
 * first get.
 */
package app.oblanex.protocol;

/**
 * Argument and state checks of the task API.
 */
public final class ProtocolChecks {

    private ProtocolChecks() {
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
