/*
 * Delivers a task's result to a SuccessHandler's listener, on whichever thread runs it.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

// Dispatches success event to registered listener
public final class SuccessDispatchRunnable implements Runnable {

     public final SuccessHandler handler;
     public final Task task;

    public SuccessDispatchRunnable(SuccessHandler handler, Task task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        // Read and call happen under the handler's lock, so a listener nulled first is skipped,
        // and getResult is called only when a listener is present.
        synchronized (SuccessHandler.getLock(handler)) {
            // Notify if listener registered
            if (SuccessHandler.getListener(handler) != null) {
                SuccessHandler.getListener(handler).onSuccess(task.getResult());
            }
        }
    }

}
