package app.tasks;

import androidx.annotation.NonNull;

import app.oblanex.protocol.ProtocolChecks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Helper methods for creating {@link Task2} objects and blocking on their completion.
 */
public final class Tasks2 {

    /**
     * Create a {@link Task2} that is completed with the given {@code exception}.
     *
     * @param exception the exception for the returned {@link Task2}.
     * @return the constructed {@link Task2}.
     */
    public static <T> Task2<T> forException(final Exception exception) {
        final TaskImpl<T> task = new TaskImpl<>();
        task.setException(exception);
        return task;
    }

    /**
     * Create a {@link Task2} that completed successfully with a given result.
     *
     * @param result The result to be returned from the task
     * @return The constructed task.
     */
    public static <T> Task2<T> forResult(final T result) {
        final TaskImpl<T> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }


    /**
     * Block on the completion of a {@link Task2}.
     *
     * @param task the {@link Task2} to wait for.
     * @throws InterruptedException if interrupted while waiting for the {@link Task2}.
     * @throws ExecutionException   if the task fails with an exception.
     */
    public static <T> T await(@NonNull final Task2<T> task)
            throws ExecutionException, InterruptedException {

        ProtocolChecks.checkNotNull(task, "Task must not be null");

        // Fast path: a finished task is answered without registering any listeners.
        if (task.isDone())
            return getResultOrThrow(task);

        final CompletionWaiter waiter = new CompletionWaiter(null);

        // Listeners added after completion fire right away, so a task finishing between the isDone
        // check and here still releases the latch.
        registerWaiter(task, waiter);
        waiter.await();

        return getResultOrThrow(task);
    }

    public static void registerWaiter(final Task2<?> task, final CompletionWaiter waiter) {
        // Direct execution counts the latch down on the thread that completes the task, so no
        // other thread or looper has to run.
        final Executor exe = DeviceInfo.directExecutor;
        task.addOnSuccessListener(exe, waiter);
        task.addOnFailureListener(exe, waiter);
    }

    public static <T> T getResultOrThrow(final Task2<T> task) throws ExecutionException {
        // Only reached once the task is done, so not complete means failed; its exception becomes
        // the cause.
        if (!task.isComplete()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
