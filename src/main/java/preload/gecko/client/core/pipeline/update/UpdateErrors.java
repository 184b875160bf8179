package preload.gecko.client.core.pipeline.update;

/**
 * Failures of an offline-resource update that are worth another try on the next mirror URL.
 */
public final class UpdateErrors {
    /** The archive download broke off or came back damaged. */
    public static class RetryableDownloadException extends Exception {
        public RetryableDownloadException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The network failed while the update ran. */
    public static class RetryableNetworkException extends Exception {
        public RetryableNetworkException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
