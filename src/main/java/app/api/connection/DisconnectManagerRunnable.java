/*
 * Runnable that disconnects the client obtained from the manager callback's owner through
 * GoogleApiManager.zaa.l1IIi1丨.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class DisconnectManagerRunnable implements Runnable
{
	public final SignOutCallback manager;

	public DisconnectManagerRunnable( SignOutCallback manager )
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		GoogleApiManager.zaa.l1IIi1丨( manager.owner ).disconnect();
	}
}
