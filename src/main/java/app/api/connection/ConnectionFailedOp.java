/*
 * Task run under the client lock that passes a stored ConnectionResult to the owner reached
 * through the given ConnectClientsTask.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.api.internal.zabb;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionFailedOp extends app.api.connection.ClientTask
{
	public final ConnectionResult result;
	/**
	 * Only this object's owner field is read, as the first argument of the failure call below.
	 */
	public final app.api.connection.ConnectClientsTask owner;

	public ConnectionFailedOp( ConnectClientsTask owner, zabb task, ConnectionResult result )
	{
		super( task );

		this.owner = owner;
		this.result = result;
	}

	@Override
	@GuardedBy( "mLock" )
	public final void runLocked()
	{
		// report the connection failure to the owning client
		zaak.l丨Li1LL( owner.owner, result );
	}
}
