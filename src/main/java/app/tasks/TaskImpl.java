/*
 * Implements a task that completes once, with either a result or an exception, keeping its state
 * in fields guarded by lock and its listeners in a ListenerQueue. Each set method records the
 * outcome under lock and then drains the queue. Each add method enqueues and then drains if the
 * task is already complete. Drained registrations are removed from the queue, so each is called at
 * most once.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.oblanex.protocol.ProtocolChecks;

import java.util.concurrent.Executor;

// Default Task2 implementation
public final class TaskImpl<T> extends Task2<T> {
    public final Object lock = new Object();
    public final ListenerQueue<T> listeners = new ListenerQueue<>();
    public boolean complete;
    public T result;
    public Exception exception;

    @Override
    public final boolean isDone() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            // Being complete is not enough here, because failure also sets complete; a task counts
            // as a success only when no exception is stored.
            return complete && exception == null;
        }
    }


    @Override
    @NonNull
    public final T getResult() {
        synchronized (lock) {
            checkComplete();
            // A failed task throws a TaskRuntimeException that wraps the stored exception, instead
            // of returning a null result.
            if (exception != null)
                throw new TaskRuntimeException(exception);
            return result;
        }
    }

    @Override
    @Nullable
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    @NonNull
    public final Task2<T> addOnSuccessListener(@NonNull final Executor executor,
                                               @NonNull final OnSuccessListener2<? super T> listener) {
        listeners.enqueue(new SuccessListenerRegistration<>(executor, listener));
        // Drains at once if the task has already completed, so a listener added late still runs;
        // otherwise it waits for a set method's drain.
        notifyListenersIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task2<T> addOnFailureListener(@NonNull final Executor executor,
                                               @NonNull final OnFailureListener2 listener) {
        listeners.enqueue(new FailureListenerRegistration<>(executor, listener));
        notifyListenersIfComplete();
        return this;
    }

    public final void setResult(final T result) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.result = result;
        }
        // The drain runs after the lock is released, so listener code is never called while this
        // task's lock is held.
        listeners.drain(this);
    }

    public final boolean trySetResult(final T result) {
        synchronized (lock) {
            // The earlier outcome is kept, and false tells the caller that this call did not
            // complete the task.
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        listeners.drain(this);
        return true;
    }

    public final void setException(final Exception exception) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }
        listeners.drain(this);
    }

    public final boolean trySetException(final Exception exception) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = exception;
        }
        listeners.drain(this);
        return true;
    }

    public final void notifyListenersIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        // ListenerQueue.drain returns early if another thread is already draining, and that thread
        // then delivers the newly added listener.
        listeners.drain(this);
    }

    public final void checkNotComplete() {
        ProtocolChecks.checkState(!complete, "Task is already complete");
    }

    public final void checkComplete() {
        ProtocolChecks.checkState(complete, "Task is not yet complete");
    }
}
