/*
 * Delivers a finished task's exception to a FailureListenerTask's OnFailureListener, on whichever
 * thread the executor runs it.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

// Dispatches failure events to owned listener
public final class FailureDispatchRunnable implements Runnable {

    public final Task task;
    public final FailureListenerTask listenerTask;

    public FailureDispatchRunnable(FailureListenerTask listenerTask, Task task) {
        this.listenerTask = listenerTask;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is read and called while holding the owner's lock, so a listener nulled
        // first is skipped, and onFailure runs with that lock held.
        synchronized (FailureListenerTask.getLock(listenerTask)) {
            // Notify if listener still present
            if (FailureListenerTask.getListener(listenerTask) != null) {
                FailureListenerTask.getListener(listenerTask).onFailure(task.getException());
            }
        }
    }

}
