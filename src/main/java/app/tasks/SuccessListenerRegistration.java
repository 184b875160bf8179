/*
 * Wraps a success listener with its executor so that a task's listener queue can call it on
 * completion. Only when the task completed without an exception does it hand a SuccessNotifier to
 * the executor, which reads the result under this registration's lock.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

// internal stuff for keeping track and notifying listeners.
public final class SuccessListenerRegistration<ResultT> implements OnCompleteListener2<ResultT> {
    public final Executor executor;
    @Nullable
    public final OnSuccessListener2<? super ResultT> listener;
    public final Object lock = new Object();

    public SuccessListenerRegistration(final Executor executor,
                                       @Nullable final OnSuccessListener2<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnSuccessListener2 getListener(final SuccessListenerRegistration registration) {
        return registration.listener;
    }

    public static Object getLock(final SuccessListenerRegistration registration) {
        return registration.lock;
    }

    @Override
    public final void onComplete(final Task2<ResultT> task) {
        // Failed tasks reach here too, because success and failure registrations share one queue;
        // returning early avoids calling getResult, which throws for a failed TaskImpl.
        if (!task.isComplete()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new SuccessNotifier(this, task));
    }
}
