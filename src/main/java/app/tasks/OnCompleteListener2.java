/*
 * Callback that ListenerQueue.drain calls once for each queued listener after completion.
 */
package app.tasks;

// internal listeners
public interface OnCompleteListener2<T> {
    void onComplete(final Task2<T> task);
}
