package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

// Listens for task completion and applies continuation logic
public final class ContinuationTaskListener<TResult, TContinuationResult> implements CompletionListener<TResult> {

    // Executor for continuation tasks
    public final Executor executor;
    // Continuation
    public final Continuation<TResult, TContinuationResult> continuation;
    // Task source to update with continuation result
    public final TaskImpl<TContinuationResult> taskSource;

    /**
     * No outcome filtering here. Every completion of the source task, including failure and
     * cancellation, goes to TaskContinuationRunnable on executor.
     */
    public ContinuationTaskListener(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation, @NonNull TaskImpl<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    /**
     * Static accessors let TaskContinuationRunnable reach the continuation and the derived task.
     */
    public static Continuation getContinuation(ContinuationTaskListener listener) {
        return listener.continuation;
    }

    public static TaskImpl getTaskSource(ContinuationTaskListener listener) {
        return listener.taskSource;
    }

    // Called when source task completes
    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // Dispatch continuation
        executor.execute(new TaskContinuationRunnable(this, task));
    }

}
