/*
 * Forwards connection callbacks from the zabs interface into a CompositeGoogleApiClient, taking
 * that client's lock around each call. Success and failure both record a connection result and
 * then call completeConnectionFor. Suspension instead toggles the client's sign-in-attempted flag,
 * so consecutive suspensions take different paths.
 */
package app.api.connection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabs;

public final class AnonCallbacks implements zabs {
    public final CompositeGoogleApiClient manager;

    public AnonCallbacks(CompositeGoogleApiClient compositeGoogleApiClient, DisconnectRunnable disconnectRunnable) {
        this(compositeGoogleApiClient);
    }

    public AnonCallbacks(CompositeGoogleApiClient compositeGoogleApiClient) {
        this.manager = compositeGoogleApiClient;
    }

    @Override
    public final void I1I(int i, boolean z) {
        CompositeGoogleApiClient.getLock(this.manager).lock();
        try {
            // The flag alternates. When it is set, it is cleared and i and z go to
            // dispatchSuspended. When it is clear, it is set and only the anon manager's
            // onConnectionSuspended receives i. Two suspensions in a row therefore reach the anon
            // manager first, then dispatchSuspended.
            if (CompositeGoogleApiClient.isSignInAttempted(this.manager)) {
                CompositeGoogleApiClient.setSignInAttempted(this.manager, false);
                CompositeGoogleApiClient.dispatchSuspended(this.manager, i, z);
                return;
            }
            CompositeGoogleApiClient.setSignInAttempted(this.manager, true);
            CompositeGoogleApiClient.getAnonManager(this.manager).onConnectionSuspended(i);
        } finally {
            // The unlock sits in finally so an exception from either branch still releases the
            // lock.
            CompositeGoogleApiClient.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void IL1Iii(@Nullable Bundle bundle) {
        CompositeGoogleApiClient.getLock(this.manager).lock();
        try {
            // The result is stored and completeConnectionFor runs within one lock hold, so no
            // other locked caller sees the new result before the completion step.
            CompositeGoogleApiClient.setAnonResult(this.manager, ConnectionResult.RESULT_SUCCESS);
            CompositeGoogleApiClient.completeConnectionFor(this.manager);
        } finally {
            CompositeGoogleApiClient.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void ILil(@NonNull ConnectionResult connectionResult) {
        CompositeGoogleApiClient.getLock(this.manager).lock();
        try {
            // Failure takes the same path as success, storing the given result in place of
            // RESULT_SUCCESS.
            CompositeGoogleApiClient.setAnonResult(this.manager, connectionResult);
            CompositeGoogleApiClient.completeConnectionFor(this.manager);
        } finally {
            CompositeGoogleApiClient.getLock(this.manager).unlock();
        }
    }
}
