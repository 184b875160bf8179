/*
 * Runnable that, when run, passes a new ConnectionResult with code 4 to ILil on the object
 * zace.ILil returns for its owner.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zace;

public final class ConnectionFailureRunnable implements Runnable {
    public final zace owner;

    public ConnectionFailureRunnable(zace zace) {
        this.owner = zace;
    }

    @Override
    public final void run() {
        zace.ILil(this.owner).ILil(new ConnectionResult(4));
    }
}
