package app.tasks;

/**
 * Base class of the unchecked exceptions thrown by tasks.
 */
public abstract class TaskException extends RuntimeException {

    /**
     * Unchecked, so callers of getResult need no throws clause.
     */
    public TaskException(final String message) {
        super(message);
    }

    public TaskException(final Throwable cause) {
        super(cause);
    }

}
