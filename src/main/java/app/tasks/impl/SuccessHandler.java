/*
 * Wraps an OnSuccessListener as a listener-queue entry. When it is handed a task that succeeded
 * and its listener is still set, it posts a SuccessDispatchRunnable carrying the task to the
 * chosen executor; failed or canceled tasks are skipped. Static accessors expose the listener and
 * lock.
 */
package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class SuccessHandler<TResult> implements CompletionListener<TResult> {

    public final Object lock;
    public final Executor executor;
    @GuardedBy("mLock")
    public OnSuccessListener<? super TResult> listener;

    public SuccessHandler(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // isSuccessful is false for failed and canceled tasks alike, so only a clean finish gets
        // past here.
        if (!task.isSuccessful()) {
            return;
        }

        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new SuccessDispatchRunnable(this, task));
    }

    public static OnSuccessListener getListener(SuccessHandler handler) {
        return handler.listener;
    }

    public static Object getLock(SuccessHandler handler) {
        return handler.lock;
    }
}
