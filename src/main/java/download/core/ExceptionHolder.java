package download.core;

/**
 * Wrapper class that holds an {@link Exception} for use in callbacks.
 */
public class ExceptionHolder {

    /**
     * This field is public and mutable, so the held exception can be replaced after construction.
     */
    public Exception exception;

    public Exception getException() {
        return exception;
    }

    public ExceptionHolder(Exception exception) {
        this.exception = exception;
    }
}
