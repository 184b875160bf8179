/*
 * Runs on a worker thread to turn a Result into a PendingResult through the owner zack, then
 * reports the outcome to the owner's handler. Message 0 carries the PendingResult and message 1
 * carries a thrown RuntimeException.
 */
package app.api.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zack;

public final class ApiResultRunnable implements Runnable
{
	public final zack owner;
	public final Result result;

	public ApiResultRunnable( zack owner, Result result )
	{
		this.owner = owner;
		this.result = result;
	}

	@Override
	@WorkerThread
	public final void run()
	{
		try
		{
			// The flag is raised just before the call and lowered in finally, so it stays set only
			// while the result is processed, even if that throws.
			BasePendingResult.zado.set( true );
			PendingResult pendingResult = zack.丨il( owner ).ILil( result );
			zack.ILL( owner ).sendMessage( zack.ILL( owner ).obtainMessage( 0, pendingResult ) );
		}

		catch ( RuntimeException ex )
		{
			zack.ILL( owner ).sendMessage( zack.ILL( owner ).obtainMessage( 1, ex ) );
		}

		finally
		{
			BasePendingResult.zado.set( false );
			// This cleanup runs whether processing succeeded or failed. The client comes from a
			// reference whose get may return null, so it is checked before use.
			zack.I丨L( owner, result );
			GoogleApiClient googleApiClient = zack.lIi丨I( owner ).get();
			if ( googleApiClient != null )
			{
				googleApiClient.llliI( owner );
			}
		}
	}
}
