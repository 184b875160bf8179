/*
 * Immutable pair of a ConnectionResult and an int code. The constructor rejects a null result
 * through Preconditions.checkNotNull, so getConnectionResult never returns null.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultSource {
    public final int errorCode;
    public final ConnectionResult connectionResult;

    public ConnectionResultSource(ConnectionResult connectionResult, int i) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = i;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
