/*
 * Runnable posted by a SuccessListenerRegistration that hands the task's result to the registered
 * listener.
 */
package app.tasks;

public final class SuccessNotifier implements Runnable {
    public final SuccessListenerRegistration registration;
    public final Task2 task;

    public SuccessNotifier(final SuccessListenerRegistration registration,
                           final Task2 task) {
        this.registration = registration;
        this.task = task;
    }

    @Override
    public final void run() {
        // The lock is held across the null check and the onSuccess call, so both read the same
        // listener.
        synchronized (SuccessListenerRegistration.getLock(registration)) {
            if (SuccessListenerRegistration.getListener(registration) != null) {
                SuccessListenerRegistration.getListener(registration)
                        .onSuccess(task.getResult());
            }
        }
    }
}
