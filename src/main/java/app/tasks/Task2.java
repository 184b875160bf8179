package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Represents an asynchronous operation.  A task completes exactly once,
 * either with a result or with an exception.
 *
 * <p>Listeners added with {@link #addOnSuccessListener(Executor, OnSuccessListener2)}
 * and {@link #addOnFailureListener(Executor, OnFailureListener2)} are notified on
 * the given executor once the task completes; a listener added after the task
 * has completed is notified right away.</p>
 *
 * @param <T> the result type of this task
 */
public abstract class Task2<T> {

    /**
     * Check if this task has completed.
     *
     * @return {@code true} if the task has already completed, successfully or not.
     */
    public abstract boolean isDone();

    /**
     * Check if this task has completed normally.
     *
     * @return {@code true} if this task has completed without an exception.
     */
    public abstract boolean isComplete();

    /**
     * Gets the result without blocking.
     *
     * <p>Use {@link #isComplete()} to determine if the task completed without an exception.
     * If it did not then use {@link #getException()} to find out why.</p>
     */
    @NonNull
    public abstract T getResult();

    /**
     * Returns the exception that caused the task to fail.
     *
     * @return The exception that caused this task to fail.  {@code null} if the
     * task has not yet completed or if it completed successfully.
     */
    @Nullable
    public abstract Exception getException();

    /**
     * Add a listener to be invoked when the task completes successfully.
     *
     * @param executor The executor on which the listener will be notified
     * @param listener The listener to be invoked when the task completes successfully.
     *
     * @return {@code this}.
     */
    @NonNull
    public abstract Task2<T> addOnSuccessListener(@NonNull Executor executor,
                                                  @NonNull OnSuccessListener2<? super T> listener);


    /**
     * Add a listener to be invoked if the task fails.
     *
     * @param executor The executor on which the listener will be notified
     * @param listener The listener to be invoked when the task fails
     *
     * @return {@code this}.
     */
    @NonNull
    public abstract Task2<T> addOnFailureListener(@NonNull Executor executor,
                                                  @NonNull OnFailureListener2 listener);
}
