/*
 * Runs a ContinuationTaskListener's Continuation on a finished task and settles that listener's
 * TaskImpl. A canceled source cancels the TaskImpl without calling the continuation. Otherwise the
 * return value becomes the result, and any Exception thrown becomes the exception.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

// Applies continuation function to completed task, with error handling
public final class TaskContinuationRunnable implements Runnable {

     public final ContinuationTaskListener listener;
     public final Task task;

    public TaskContinuationRunnable(ContinuationTaskListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.isCanceled()) {
            ContinuationTaskListener.getTaskSource(listener).cancel();
            return;
        }

        Object continuationResult;
        try {
            // Runs continuation on completed task
            continuationResult = ContinuationTaskListener.getContinuation(listener).then(task);
        } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException, such as getResult throws on a failed task, is unwrapped
            // so the TaskImpl gets the underlying Exception; a cause that is not an Exception
            // keeps the wrapper.
            if (e.getCause() instanceof Exception) {
                ContinuationTaskListener.getTaskSource(listener).setException((Exception) e.getCause());
            } else {
                ContinuationTaskListener.getTaskSource(listener).setException(e);
            }
            return;
        } catch (Exception e) {
            ContinuationTaskListener.getTaskSource(listener).setException(e);
            return;
        }

        // Set result from continuation
        ContinuationTaskListener.getTaskSource(listener).setResult(continuationResult);
    }

}
