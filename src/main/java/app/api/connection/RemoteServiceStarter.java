/*
 * Worker-thread step that copies a value from the owner into a nested field of I11L. It then
 * requests the remote service of each listed client, passing that field.
 */
package app.api.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;

import java.util.ArrayList;

public final class RemoteServiceStarter extends ClickUtil
{
	public final ArrayList<Api.Client> clients;
	public final zaak owner;

	public RemoteServiceStarter( zaak owner, ArrayList clients )
	{
		super( owner, null );
		this.owner = owner;
		this.clients = clients;
	}

	@Override
	@WorkerThread
	public final void startServices()
	{
		// This assignment comes first because the loop reads the value back from that same field
		// for every client.
		zaak.I11L( owner ).ll丨L1ii.ll丨L1ii = zaak.LL1IL( owner );

		for ( int i = 0, size = clients.size(); i < size; i++ )
		{
			( clients.get( i ) ).getRemoteService( zaak.L11丨丨丨1( owner ), zaak.I11L( owner ).ll丨L1ii.ll丨L1ii );
		}
	}
}
