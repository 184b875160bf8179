/*
 * Runnable that delivers a finished task to a CompleteListenerTask's listener, holding that
 * handler's lock for the whole call so the null check and the call happen as one step.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

public final class CompleteNotifier implements Runnable {
    public final CompleteListenerTask listener;
    public final Task task;

    public CompleteNotifier(CompleteListenerTask completer, Task task) {
        listener = completer;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CompleteListenerTask.getLock(listener)) {
            if (CompleteListenerTask.getListener(listener) != null) {
                CompleteListenerTask.getListener(listener).onComplete(task);
            }
        }
    }
}
