package download.core;

/**
 * Holds the paused and cancelled flags and the error state of a task.
 */
public class TaskState {

    /**
     * Paused and cancelled are independent flags, so both can be true at once.
     */
    public boolean paused;
    public boolean cancelled;
    /**
     * Null means no error is recorded; setError(null) clears it.
     */
    public ExceptionHolder error;

    /**
     * Returns whether the task was cancelled.
     *
     * @return {@code true} if cancelled; {@code false} otherwise
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns the last error associated with the task state, if any.
     *
     * @return an {@link ExceptionHolder} wrapping the exception, or {@code null} if no error
     */
    public ExceptionHolder getError() {
        return error;
    }

    /**
     * Returns whether the task is currently paused.
     *
     * @return {@code true} if paused; {@code false} otherwise
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Sets the error for this task state.
     *
     * @param error an {@link ExceptionHolder} representing the encountered exception
     */
    public void setError(ExceptionHolder error) {
        this.error = error;
    }

    /**
     * Updates the paused flag for this task state.
     *
     * @param paused {@code true} to pause the task; {@code false} to resume
     */
    public void setPaused(boolean paused) {
        // Setting paused leaves cancelled unchanged, and setCancelled leaves paused unchanged.
        this.paused = paused;
    }

    /**
     * Updates the cancelled flag for this task state.
     *
     * @param cancelled {@code true} to cancel the task; {@code false} otherwise
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
