package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

// Listens for source task completion and runs continuation
public final class ChainedTaskListener<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, CompletionListener<TResult> {

    // Executor for continuation
    public final Executor executor;
    // Continuation
    public final Continuation<TResult, Task<TContinuationResult>> continuation;
    // Task source for result
    public final TaskImpl<TContinuationResult> taskSource;

    /**
     * This object listens to the source task and also to the Task the continuation returns.
     * onSuccess, onFailure and onCanceled forward that inner task's outcome to taskSource.
     */
    public ChainedTaskListener(@NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation, @NonNull TaskImpl<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    /**
     * Static accessors for ContinuationRunnable, which onComplete dispatches on executor for every
     * source completion regardless of outcome.
     */
    public static Continuation getContinuation(ChainedTaskListener listener) {
        return listener.continuation;
    }

    public static TaskImpl getTaskSource(ChainedTaskListener listener) {
        return listener.taskSource;
    }

    // Handle source completion
    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // Run continuation
        executor.execute(new ContinuationRunnable(this, task));
    }

    // Cancellation handler
    @Override
    public final void onCanceled() {
        // Propagate cancellation
        taskSource.cancel();
    }

    // Failure handler
    @Override
    public final void onFailure(@NonNull Exception exception) {
        // Set task exception
        taskSource.setException(exception);
    }

    // Success handler
    @Override
    public final void onSuccess(TContinuationResult result) {
        // Set task result
        taskSource.setResult(result);
    }

}
