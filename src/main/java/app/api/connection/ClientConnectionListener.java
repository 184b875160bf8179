/*
 * Receives connection events for a CompositeGoogleApiClient and updates its state while holding
 * the owner's lock, unlocking in finally so an exception cannot leave the lock held. A suspension
 * goes either to the auth manager or to the general suspend dispatch. A connect or a failure
 * records the auth result and then asks the owner to complete the connection.
 */
package app.api.connection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabs;

public final class ClientConnectionListener implements zabs
{
	public final CompositeGoogleApiClient owner;

	public ClientConnectionListener( CompositeGoogleApiClient owner )
	{
		this.owner = owner;
	}

	@Override
	public final void I1I( int cause, boolean remote )
	{
		CompositeGoogleApiClient.getLock( owner ).lock();
		try
		{
			// The auth manager gets the suspension only when no attempt is flagged, the anon
			// result exists and its L11丨 check holds. Setting the flag sends a repeated suspension
			// to the else branch, which dispatches it and clears the flag again.
			if ( !CompositeGoogleApiClient.isSignInAttempted( owner ) && CompositeGoogleApiClient.getAnonResult( owner ) != null && CompositeGoogleApiClient.getAnonResult( owner ).L11丨() )
			{
				CompositeGoogleApiClient.setSignInAttempted( owner, true );
				CompositeGoogleApiClient.getAuthManager( owner ).onConnectionSuspended( cause );
			}

			else
			{
				CompositeGoogleApiClient.setSignInAttempted( owner, false );
				CompositeGoogleApiClient.dispatchSuspended( owner, cause, remote );
			}
		}

		finally
		{
			CompositeGoogleApiClient.getLock( owner ).unlock();
		}
	}

	@Override
	public final void IL1Iii( @Nullable Bundle bundle )
	{
		CompositeGoogleApiClient.getLock( owner ).lock();
		try
		{
			// The bundle is merged first, then success is recorded, and only after both does
			// completion run.
			CompositeGoogleApiClient.mergeBundleInto( owner, bundle );
			CompositeGoogleApiClient.setAuthResult( owner, ConnectionResult.RESULT_SUCCESS );
			CompositeGoogleApiClient.completeConnectionFor( owner );
		}

		finally
		{
			CompositeGoogleApiClient.getLock( owner ).unlock();
		}
	}

	@Override
	public final void ILil( @NonNull ConnectionResult result )
	{
		CompositeGoogleApiClient.getLock( owner ).lock();
		try
		{
			CompositeGoogleApiClient.setAuthResult( owner, result );
			CompositeGoogleApiClient.completeConnectionFor( owner );
		}

		finally
		{
			CompositeGoogleApiClient.getLock( owner ).unlock();
		}
	}
}
