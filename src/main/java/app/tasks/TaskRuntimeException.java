package app.tasks;

// unchecked exception wrapping the exception a task failed with
public class TaskRuntimeException extends TaskException {
    /**
     * Thrown by getResult when the task failed; the cause is that failure.
     */
    public TaskRuntimeException(final Throwable cause) {
        super(cause);
    }
}
