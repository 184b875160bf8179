/*
 * Connection callbacks for a zaak owner. On connect they hand a new WeakManagerCallbacks to the
 * owner's lI丨II target. On failure they decide, under the owner's lock, whether to continue or to
 * record the failure. Suspension is ignored.
 */
package app.api.connection;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaak;

public final class GoogleClientCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	public final zaak owner;

	public GoogleClientCallbacks( zaak owner )
	{
		this.owner = owner;
	}

	@Override
	public final void onConnected( Bundle bundle )
	{
		// When the Ll丨1 check holds, the target is read under the lock and may be null, in which
		// case nothing is sent. Otherwise it is used with no lock and no null check.
		if ( zaak.丨丨LLlI1( owner ).Ll丨1() )
		{
			zaak.I11li1( owner ).lock();

			try
			{
				if ( zaak.lI丨II( owner ) == null )
				{
					return;
				}

				zaak.lI丨II( owner ).I1I( new WeakManagerCallbacks( owner ) );
			}

			finally
			{
				zaak.I11li1( owner ).unlock();
			}

			return;
		}

		zaak.lI丨II( owner ).I1I( new WeakManagerCallbacks( owner ) );
	}

	@Override
	public final void onConnectionSuspended( int i )
	{
	}

	@Override
	public final void onConnectionFailed( @NonNull ConnectionResult result )
	{
		zaak.I11li1( owner ).lock();

		try
		{
			// If iIlLiL accepts the result, 丨丨 and llI run and the failure is not recorded.
			// Otherwise the result goes to l丨Li1LL.
			if ( zaak.iIlLiL( owner, result ) )
			{
				zaak.丨丨( owner );
				zaak.llI( owner );
				return;
			}

			zaak.l丨Li1LL( owner, result );
		}

		finally
		{
			zaak.I11li1( owner ).unlock();
		}
	}
}
