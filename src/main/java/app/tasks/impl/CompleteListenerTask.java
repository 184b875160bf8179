/*
 * Turns a task-completion callback into a call to a stored OnCompleteListener: on completion it
 * hands a CompleteNotifier, built from this object and the task, to the executor, unless the
 * listener is already null.
 */
package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

// Dispatches completion events to registered listener
public final class CompleteListenerTask<TResult> implements CompletionListener<TResult> {

    public final Executor executor;

    @GuardedBy("mLock")
    public OnCompleteListener<TResult> listener;

    public final Object lock = new Object();

    public CompleteListenerTask(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnCompleteListener getListener(CompleteListenerTask listenerTask) {
        return listenerTask.listener;
    }

    public static Object getLock(CompleteListenerTask listenerTask) {
        return listenerTask.lock;
    }

    // Handle task completion
    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // Only the null check is under the lock; the executor call comes after it is released, so
        // the listener can become null before the dispatched runnable runs.
        synchronized (lock) {
            // If the listener is null, return early
            if (listener == null) {
                return;
            }
        }
        // Execute the completion listener with the provided task
        executor.execute(new CompleteNotifier(this, task));
    }

}
