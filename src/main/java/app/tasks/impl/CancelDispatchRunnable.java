package app.tasks.impl;

// Dispatches task cancellation events
public final class CancelDispatchRunnable implements Runnable {

     public final CancelHandler handler;

    public CancelDispatchRunnable(CancelHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Checks and calls under the handler's lock, so a listener removed before run is skipped.
        // onCanceled runs with the lock held.
        synchronized (CancelHandler.getLock(handler)) {
            // Notify cancellation listener
            if (CancelHandler.getListener(handler) != null) {
                CancelHandler.getListener(handler).onCanceled();
            }
        }
    }

}
