package app.tasks;

/**
 * Creates a {@link Task2} and lets the owner complete it with a result
 * or an exception.
 * @param <T>   the result type of the task.
 */
public final class TaskCompletionSource2<T> {
    public final TaskImpl<T> task = new TaskImpl<>();
    public final Task2<T> getTask() {
        return task;
    }

    public final void setResult(final T result) {
        task.setResult(result);
    }

    public final void setException(final Exception exception) {
        task.setException(exception);
    }

    /**
     * Returns nothing, so a call on an already finished task is silently ignored, unlike
     * setResult, which fails its state check.
     */
    public final void trySetResult(final T result) {
        task.trySetResult(result);
    }

    public final void trySetException(final Exception exception) {
        task.trySetException(exception);
    }
}
