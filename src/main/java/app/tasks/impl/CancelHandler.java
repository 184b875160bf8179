/*
 * Wraps an OnCanceledListener as a listener-queue entry. When it is handed a task that reports a
 * cancel and its listener is still set, it posts a CancelDispatchRunnable to the chosen executor;
 * any other outcome is ignored. Static accessors expose the listener and lock of a given instance.
 */
package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class CancelHandler<TResult> implements CompletionListener<TResult> {
    public final Executor executor;
    public final Object lock;
    @GuardedBy("mLock")
    public OnCanceledListener listener;

    public CancelHandler(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (!task.isCanceled()) {
            return;
        }
        // The listener is only read under the lock; the callback itself is posted after the lock
        // is released.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new CancelDispatchRunnable(this));
    }

    public static OnCanceledListener getListener(CancelHandler canceler) {
        return canceler.listener;
    }

    public static Object getLock(CancelHandler canceler) {
        return canceler.lock;
    }
}
