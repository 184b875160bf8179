/*
 * Receives the exception of a task that did not complete normally.
 */
package app.tasks;

public interface OnFailureListener2 {
    void onFailure(final Exception exception);
}
