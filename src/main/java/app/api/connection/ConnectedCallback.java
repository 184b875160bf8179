/*
 * Connection callback that, once connected, passes its zaaw owner, the client held in the
 * AtomicReference, the pending result and true to zaaw.L11丨丨丨1.
 */
package app.api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zaaw;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectedCallback implements GoogleApiClient.ConnectionCallbacks {
    public final zaaw owner;
    public final AtomicReference clientRef;
    public final StatusPendingResult pendingResult;

    public ConnectedCallback(zaaw zaaw, AtomicReference atomicReference, StatusPendingResult statusPendingResult) {
        this.owner = zaaw;
        this.clientRef = atomicReference;
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // The client is read from the reference when the callback fires, not at construction, so
        // it can be stored after this callback is created.
        zaaw.L11丨丨丨1(this.owner, (GoogleApiClient) this.clientRef.get(), this.pendingResult, true);
    }

    /**
     * Suspension is ignored; only onConnected forwards anything.
     */
    @Override
    public final void onConnectionSuspended(int i) {
    }
}
