package app.tasks.impl;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

/**
 * A CancellationToken backed by a task: cancellation counts as requested once the task completes,
 * and the listeners wait on that task.
 */
public final class TaskCancellationToken extends CancellationToken {
    public final TaskImpl<Void> task;

    public TaskCancellationToken() {
        this.task = new TaskImpl<>();
    }

    @Override
    public final boolean isCancellationRequested() {
        return task.isComplete();
    }

    @Override
    public final CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        task.addOnSuccessListener(result -> listener.onCanceled());
        return this;
    }

}
