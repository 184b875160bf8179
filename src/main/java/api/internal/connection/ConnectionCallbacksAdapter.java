/*
 * Lets a ConnectionCallbacks instance be used where BaseGmsClient expects its own
 * connection-callback interface, forwarding connected and suspended events unchanged.
 */
package api.internal.connection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionCallbacksAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    /**
     * Receives every forwarded event and is set once in the constructor; if it is null, each
     * forwarded call throws NullPointerException.
     */
    public final ConnectionCallbacks callbacks;

    public ConnectionCallbacksAdapter(ConnectionCallbacks callbacks1) {
        super();
        this.callbacks = callbacks1;
    }

    @Override  // com.google.android.gms.common.internal.BaseGmsClient$BaseConnectionCallbacks
    public final void onConnected(@Nullable Bundle bundle) {
        callbacks.onConnected(bundle);
    }

    @Override  // com.google.android.gms.common.internal.BaseGmsClient$BaseConnectionCallbacks
    public final void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }
}
