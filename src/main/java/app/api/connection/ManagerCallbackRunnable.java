/*
 * Runnable that calls GoogleApiManager.zaa.llI on the stored listener, so that call can be posted
 * and run later.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class ManagerCallbackRunnable implements Runnable
{
	public final GoogleApiManager.zaa listener;

	public ManagerCallbackRunnable( GoogleApiManager.zaa listener )
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		GoogleApiManager.zaa.llI( listener );
	}
}
