/*
 * Base for API calls whose outcome completes a TaskCompletionSource. Subclasses implement
 * executeOp, and l丨Li1LL runs it and turns any failure into a failed task. Status failures are
 * wrapped in ApiException, while runtime failures are passed through unchanged.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zab;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.DeadObjectException;
import android.os.RemoteException;

public abstract class TaskApiCall2<T> extends zab
{
	public final TaskCompletionSource<T> completionSource;

	public TaskApiCall2( int featureId, TaskCompletionSource<T> completionSource )
	{
		super( featureId );
		this.completionSource = completionSource;
	}

	@Override
	public void ILil( @NonNull Status status )
	{
		completionSource.I丨L( new ApiException( status ) );
	}

	@Override
	public void I丨L( @NonNull RuntimeException exception )
	{
		completionSource.I丨L( exception );
	}

	public abstract void executeOp( GoogleApiManager.zaa<?> callbacks ) throws RemoteException;

	@Override
	public final void l丨Li1LL( GoogleApiManager.zaa<?> callbacks ) throws DeadObjectException
	{
		try
		{
			executeOp( callbacks );
		}

		catch ( DeadObjectException exception )
		{
			ILil( zac.Ilil( exception ) );
			throw exception;
		}

		catch ( RemoteException exception )
		{
			ILil( zac.Ilil( exception ) );
		}

		catch ( RuntimeException exception )
		{
			I丨L( exception );
		}
	}
}
