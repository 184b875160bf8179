/*
 * Runnable posted by a FailureListenerRegistration that passes the task's exception to the
 * registered listener.
 */
package app.tasks;

// runnable for notifying listeners
public final class FailureNotifier implements Runnable {
    public final FailureListenerRegistration registration;
    public final Task2 task;

    public FailureNotifier(final FailureListenerRegistration registration,
                           final Task2 task) {
        this.registration = registration;
        this.task = task;
    }

    @Override
    public final void run() {
        // The registration's lock is held across both the null check and the onFailure call, so
        // the two see the same listener.
        synchronized (FailureListenerRegistration.getLock(registration)) {
            if (FailureListenerRegistration.getListener(registration) != null) {
                FailureListenerRegistration.getListener(registration)
                        .onFailure(task.getException());
            }
        }
    }
}
