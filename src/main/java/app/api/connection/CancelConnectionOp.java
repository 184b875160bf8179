/*
 * Task run under the client lock that reports a failed service binding to the given progress
 * callbacks as a ConnectionResult with status code 16.
 */
package app.api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabb;
import com.google.android.gms.common.internal.BaseGmsClient;

import javax.annotation.concurrent.GuardedBy;

public final class CancelConnectionOp extends app.api.connection.ClientTask
{
	public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

	public CancelConnectionOp( app.api.connection.ConnectClientsTask connectClientsTask, zabb task, BaseGmsClient.ConnectionProgressReportCallbacks callbacks )
	{
		super( task );
		this.callbacks = callbacks;
	}

	@Override
	@GuardedBy( "mLock" )
	public final void runLocked()
	{
		// The null argument means the ConnectionResult carries no PendingIntent for resolving the
		// failure.
		callbacks.onReportServiceBinding( new ConnectionResult( 16, null ) );
	}
}
