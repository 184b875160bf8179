/*
 * Wraps a failure listener with its executor so that a task's listener queue can call it on
 * completion. When the task did not complete normally, it hands a FailureNotifier to the executor,
 * which delivers the exception under this registration's lock.
 */
package app.tasks;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

// internal stuff for keeping track and notifying listeners.
public final class FailureListenerRegistration<ResultT> implements OnCompleteListener2<ResultT> {

    public final Executor executor;
    @Nullable
    public final OnFailureListener2 listener;
    public final Object lock = new Object();

    public FailureListenerRegistration(final Executor executor,
                                       @Nullable final OnFailureListener2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnFailureListener2 getListener(final FailureListenerRegistration registration) {
        return registration.listener;
    }

    public static Object getLock(final FailureListenerRegistration registration) {
        return registration.lock;
    }

    @Override
    public final void onComplete(final Task2<ResultT> task) {
        // A task that completed normally has no failure to report, so the listener is skipped.
        if (task.isComplete()) {
            return;
        }
        synchronized (lock) {
            if (this.listener == null) {
                return;
            }
        }

        // Delivery is left to the executor; the notifier checks the listener again under the lock
        // before calling it.
        executor.execute(new FailureNotifier(this, task));
    }
}
