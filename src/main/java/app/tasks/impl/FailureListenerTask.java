/*
 * Filters completions down to failures and hands each one to the executor as a
 * FailureDispatchRunnable that calls the OnFailureListener. A task that succeeded or was canceled
 * produces no dispatch, and neither does one whose listener is already null.
 */
package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

// Dispatches failure events to registered listener
public final class FailureListenerTask<TResult> implements CompletionListener<TResult> {

    public final Executor executor;

    public final Object lock = new Object();

    @GuardedBy("mLock")
    public OnFailureListener listener;

    public FailureListenerTask(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnFailureListener getListener(FailureListenerTask listenerTask) {
        return listenerTask.listener;
    }

    public static Object getLock(FailureListenerTask listenerTask) {
        return listenerTask.lock;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // Skip successful and cancelled tasks
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }

        // The lock covers only the null check; the executor call happens outside it, so the
        // dispatched runnable checks the listener again under the same lock.
        synchronized (lock) {
            // Ignore if listener removed
            if (listener == null) {
                return;
            }
        }

        // Dispatch failure event
        executor.execute(new FailureDispatchRunnable(this, task));
    }

}
