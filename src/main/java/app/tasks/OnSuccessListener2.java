package app.tasks;

/**
 * An interface to be implemented for objects interested in the successful
 * completion of a {@link Task2}.  Register this object with
 * {@link Task2#addOnSuccessListener} to receive notification that the
 * {@link Task2} has completed successfully.
 */
public interface OnSuccessListener2<T> {
    /**
     * Receives the result on the executor given at registration.
     */
    void onSuccess(final T result);
}
