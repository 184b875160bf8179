/*
 * Base for runnable units of work whose exceptions are handed to an optional task completion
 * source instead of escaping run.
 */
package app.oblanex.protocol;

import androidx.annotation.Nullable;

import app.tasks.TaskCompletionSource2;

public abstract class CallbackTask implements Runnable {
    @Nullable
    public final TaskCompletionSource2<?> callback;

    public CallbackTask() {
        this.callback = null;
    }

    public CallbackTask(@Nullable TaskCompletionSource2<?> callback) {
        this.callback = callback;
    }

    public abstract void doWork();

    @Nullable
    public final TaskCompletionSource2<?> getCallback() {
        return this.callback;
    }

    /**
     * Only Exception is caught, so Errors still propagate; with no callback the caught exception
     * is dropped.
     */
    @Override
    public final void run() {
        try {
            this.doWork();
        } catch (Exception e) {
            TaskCompletionSource2<?> callback = this.callback;
            if (callback != null) {
                callback.trySetException(e);
            }
        }
    }
}
