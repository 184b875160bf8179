package app.tasks.impl;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.CancellationException;

// Executes success continuation logic, updates result or propagates failure
public final class SuccessContinuationRunnable implements Runnable {

    public final SuccessContinuationListener listener;
    public final Task task;

    public SuccessContinuationRunnable(SuccessContinuationListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    // Execute continuation and handle result or errors
    @Override
    public final void run() {
        final Task continuationTask;
        // RuntimeExecutionException and CancellationException are Exceptions. The compiler
        // requires their catches before the general one.
        try {
            // Apply success continuation
            continuationTask = SuccessContinuationListener.getContinuation(listener).then(task.getResult());
        } catch (RuntimeExecutionException ex) {
            // Handle runtime execution exception
            if (ex.getCause() instanceof Exception) {
                // Unwraps so taskSource fails with the original cause. A cause that is not an
                // Exception keeps the wrapper.
                listener.onFailure((Exception) ex.getCause());
            } else {
                listener.onFailure(ex);
            }
            return;
        } catch (CancellationException e) {
            // Propagate task cancellation
            listener.onCanceled();
            return;
        } catch (Exception ex) {
            // Handle general exception
            listener.onFailure(ex);
            return;
        }

        // Ensure continuation result non-null
        if (continuationTask == null) {
            // A null Task fails taskSource instead of throwing on the executor thread.
            listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // Register the listener on the continuation task
        continuationTask.addOnSuccessListener(new app.tasks.DirectExecutor(), listener);
        // All three use a direct executor, so the listener sees whichever outcome the returned
        // Task reaches.
        continuationTask.addOnFailureListener(new app.tasks.DirectExecutor(), listener);
        continuationTask.addOnCanceledListener(new app.tasks.DirectExecutor(), listener);
    }

}
