/*
 * A Task whose outcome (a result, an exception or a cancel) is set once under its lock. After
 * that, its listener queue is drained so each registered handler sees the task. Registration
 * methods wrap the callback in a handler and enqueue it, then drain at once if the task is already
 * complete, so listeners added late still fire. Continuation methods return a new pending TaskImpl
 * that is handed to the handler together with the continuation.
 */
package app.tasks.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class TaskImpl<TResult> extends Task<TResult> {

    public final Object lock;
    public final ListenerQueue<TResult> listeners;
    @GuardedBy("mLock")
    public boolean complete;
    @GuardedBy("mLock")
    public TResult result;
    /**
     * Volatile so isCanceled can read it without the lock; every write still happens under the
     * lock together with complete.
     */
    public volatile boolean canceled;
    @GuardedBy("mLock")
    public Exception exception;

    public TaskImpl() {
        lock = new Object();
        listeners = new ListenerQueue<>();
    }

    /**
     * checkNotComplete throws IllegalStateException if an outcome is already set; trySetResult
     * returns false in that case instead.
     */
    public final void setResult(TResult result) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.result = result;
        }

        // Draining happens after the lock is released, so handlers run without this task's lock
        // held.
        listeners.drain(this);
    }

    /**
     * Example: of two racing calls, the first finds complete false and returns true; the second
     * sees true and returns false, and the first result stays in place.
     */
    public final boolean trySetResult(TResult tresult) {
        synchronized (lock) {
            if (complete) {
                return false;
            } else {
                complete = true;
                result = tresult;
            }
        }

        listeners.drain(this);
        return true;
    }

    /**
     * A null exception is rejected before locking, so a completed task with a null exception
     * always holds either a result or a cancel.
     */
    public final void setException(@NonNull Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }

        listeners.drain(this);
    }

    public final boolean trySetException(@NonNull Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            if (complete) {
                return false;
            } else {
                complete = true;
                this.exception = exception;
            }
        }

        listeners.drain(this);
        return true;
    }

    /**
     * A cancel also sets complete, so any later set call throws, any later trySet call returns
     * false, and result and exception stay null.
     */
    public final boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            } else {
                complete = true;
                canceled = true;
            }
        }
        listeners.drain(this);
        return true;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor,
            @NonNull OnCompleteListener<TResult> listener) {
        // The entry is enqueued before the completion check. If the task finishes in between, its
        // own drain runs this entry; if it was already complete, notifyIfComplete drains it now.
        listeners.enqueue(new CompleteListenerTask<>(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        // Without an executor, callbacks go to the main thread; the other single-argument
        // overloads do the same.
        addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCanceledListener(@NonNull Executor executor,
            @NonNull OnCanceledListener listener) {
        listeners.enqueue(new CancelHandler<>(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor,
            @NonNull OnFailureListener listener) {
        listeners.enqueue(new FailureListenerTask<>(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Executor executor,
            @NonNull OnSuccessListener<? super TResult> listener) {
        listeners.enqueue(new SuccessHandler<>(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    // Activity-scoped listeners run on the main thread, as the Activity's own callbacks do.
    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull android.app.Activity activity,
            @NonNull OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull android.app.Activity activity,
            @NonNull OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation) {
        // The returned task starts pending. It is passed to the handler with the continuation, and
        // nothing else in this class completes it.
        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        listeners.enqueue(new ContinuationTaskListener<>(executor, continuation, task));
        notifyIfComplete();
        return task;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWith(
            @NonNull Continuation<TResult, TContinuationResult> continuation) {
        return continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
            @NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        // The handler gets a continuation that returns a Task, so the new task follows the outcome
        // of that second task rather than the continuation's return value.
        listeners.enqueue(new ChainedTaskListener<>(executor, continuation, task));
        notifyIfComplete();
        return task;
    }

    @Override
    @Nullable
    public final Exception getException() {
        // Null while the task is pending, after a cancel, or after a result.
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // Checks run in order: an incomplete task throws IllegalStateException, a canceled one
            // throws CancellationException, and a stored exception is wrapped in
            // RuntimeExecutionException. Only then is the result, which may be null, returned.
            checkComplete();
            throwIfCanceled();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(@NonNull Class<X> exceptionType) throws X {
        synchronized (lock) {
            checkComplete();
            throwIfCanceled();
            // Example: with IOException.class and a stored IOException, that exception is thrown
            // unchanged; a stored IllegalStateException fails isInstance and is wrapped below.
            // isInstance(null) is false, so a successful task reaches the result.
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A successful task may still carry a null result.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @NonNull
    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        // As with continueWith, the new task starts pending and is handed to the handler.
        listeners.enqueue(new SuccessContinuationListener<>(executor, successContinuation, task));
        notifyIfComplete();
        return task;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(@NonNull SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        return onSuccessTask(TaskExecutors.MAIN_THREAD, successContinuation);
    }

    @GuardedBy("mLock")
    public final void checkComplete() {
        // Preconditions.checkState throws IllegalStateException with this message when complete is
        // false.
        Preconditions.checkState(complete, "Task is not yet complete");
    }

    @GuardedBy("mLock")
    public final void checkNotComplete() {
        Preconditions.checkState(!complete, "Task is already complete");
    }

    @GuardedBy("mLock")
    public final void throwIfCanceled() {
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * Checks completion under the lock but drains outside it; the queue's own draining flag keeps
     * this call from racing a drain already under way.
     */
    public final void notifyIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.drain(this);
    }
}
