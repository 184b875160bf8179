/*
 * Extends StatusCallback with a no-argument onComplete notification.
 */
package app.auth.internal;

public interface WeakManagerCallbacks extends StatusCallback {
    void onComplete();
}
