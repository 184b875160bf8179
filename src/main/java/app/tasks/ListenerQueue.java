package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

// Queue of listeners notified when a task completes.
public final class ListenerQueue<T> {
    public Queue<OnCompleteListener2<T>> queue;
    public boolean running;
    public final Object lock = new Object();

    public final void enqueue(final OnCompleteListener2<T> listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    /**
     * Runs queued listeners on the calling thread; each is polled, so it is called at most once.
     */
    public final void drain(final Task2<T> task) {
        OnCompleteListener2<T> next;
        synchronized (lock) {
            // If there is no queue or if we're already running, early return (and allow the
            // currently running thread to finish the queue).
            if (queue == null || running) {
                return;
            }
            // Otherwise we're not running and we have a queue.
            running = true;
        }
        while (true) {
            synchronized (lock) {
                next = queue.poll();
                // Clearing running in the same lock as the empty poll means a listener enqueued
                // concurrently is either polled here or drained by its own caller.
                if (next == null) {
                    running = false;
                    return;
                }
            }
            next.onComplete(task);
        }
    }
}
