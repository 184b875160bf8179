/*
 * Packages a connection failure so the owner's failure handler can run later, on whatever thread
 * executes this Runnable.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabl;

public final class ConnectionFailedRunnable implements Runnable {
    public final ConnectionResult result;
    public final zabl owner;

    public ConnectionFailedRunnable(zabl zaa, ConnectionResult connectionResult) {
        this.owner = zaa;
        this.result = connectionResult;
    }

    @Override
    public final void run() {
        // The result captured at construction is passed on unchanged.
        this.owner.onConnectionFailed(this.result);
    }
}
