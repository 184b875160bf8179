package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

// Listens for source task completion and performs success continuation
public final class SuccessContinuationListener<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, CompletionListener<TResult> {

    // Executor for continuation
    public final Executor executor;
    // Continuation logic for success
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    // Task source for continuation result
    public final TaskImpl<TContinuationResult> taskSource;

    /**
     * Registered as the cancel, failure and success listener of the Task the continuation returns.
     * These three callbacks are what complete taskSource.
     */
    public SuccessContinuationListener(@NonNull Executor executor, @NonNull SuccessContinuation<TResult, TContinuationResult> continuation, @NonNull TaskImpl<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    public static SuccessContinuation getContinuation(SuccessContinuationListener listener) {
        return listener.continuation;
    }

    // Handle source task completion
    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // No outcome check here. SuccessContinuationRunnable maps exceptions thrown by task.ILL()
        // to onFailure or onCanceled.
        executor.execute(new SuccessContinuationRunnable(this, task));
    }

    // Propagate cancellation
    @Override
    public final void onCanceled() {
        taskSource.cancel();
    }

    // Propagate failure
    @Override
    public final void onFailure(@NonNull Exception exception) {
        taskSource.setException(exception);
    }

    // Propagate success result
    @Override
    public final void onSuccess(TContinuationResult result) {
        // Receives the returned Task's result, not the source task's.
        taskSource.setResult(result);
    }

}
