/*
 * Runnable that calls completeConnectionFor on a CompositeGoogleApiClient while holding its lock.
 * This is the step AnonCallbacks takes after storing a result, here with no result stored first.
 */
package app.api.connection;

public final class DisconnectRunnable implements Runnable {
    public final CompositeGoogleApiClient manager;

    public DisconnectRunnable(CompositeGoogleApiClient compositeGoogleApiClient) {
        this.manager = compositeGoogleApiClient;
    }

    @Override
    public final void run() {
        CompositeGoogleApiClient.getLock(this.manager).lock();
        try {
            CompositeGoogleApiClient.completeConnectionFor(this.manager);
        } finally {
            CompositeGoogleApiClient.getLock(this.manager).unlock();
        }
    }
}
