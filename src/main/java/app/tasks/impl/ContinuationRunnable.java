/*
 * Runs a task-returning continuation against a finished task, then attaches the listener to the
 * task it returns so that task's outcome is reported there. If the continuation throws, the
 * exception goes straight to the listener's task source instead, and a null return is reported to
 * the listener as a failure.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class ContinuationRunnable implements Runnable {
    public final ChainedTaskListener listener;
    public final Task task;

    public ContinuationRunnable(ChainedTaskListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        Task continuationResult;

        try {
            continuationResult = (Task) ChainedTaskListener.getContinuation(listener).then(task);
        } catch (RuntimeExecutionException e) {
            // Unwrap the original exception where there is one.
            if (e.getCause() instanceof Exception) {
                ChainedTaskListener.getTaskSource(listener).setException((Exception) e.getCause());
            } else {
                // A RuntimeExecutionException whose cause is null or a Throwable that is not an
                // Exception is passed on unchanged.
                ChainedTaskListener.getTaskSource(listener).setException(e);
            }
            return;
        } catch (Exception e) {
            ChainedTaskListener.getTaskSource(listener).setException(e);
            return;
        }

        if (continuationResult == null ) {
            listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // Success, failure and cancel are all registered, so the listener is called whichever way
        // the returned task ends.
        Executor ecutor = new app.tasks.DirectExecutor();
        continuationResult.addOnSuccessListener(ecutor, listener);
        continuationResult.addOnFailureListener(ecutor, listener);
        continuationResult.addOnCanceledListener(ecutor, listener);
    }
}
