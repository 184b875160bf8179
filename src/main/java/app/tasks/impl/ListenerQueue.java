/*
 * FIFO of completion listeners; each entry is run once and removed when the queue is drained with
 * a finished task. Enqueue and drain share one lock, but listener callbacks run outside it. A
 * draining flag makes a single caller run the queue while other callers return at once.
 */
package app.tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue<TResult> {
    public final Object lock;
    @GuardedBy("mLock")
    public Queue<CompletionListener<TResult>> listeners;
    @GuardedBy("mLock")
    public boolean draining;

    public ListenerQueue() {
        lock = new Object();
    }

    public final void enqueue(@NonNull CompletionListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }

    public final void drain(@NonNull Task<TResult> task) {
        // Only one caller drains at a time; others return and leave the work to it.
        synchronized (lock) {
            if (listeners == null || draining) {
                return;
            }
            draining = true;
        }

        // The loop polls until the queue is empty, so entries enqueued by other threads during the
        // drain are run by this caller rather than left behind.
        while (true) {
            CompletionListener<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    draining = false;
                    return;
                }
            }

            listener.onComplete(task);
        }
    }
}
