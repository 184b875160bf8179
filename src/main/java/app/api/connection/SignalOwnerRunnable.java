/*
 * Runnable that, when run, passes the owner's Ilil value to IL1Iii on the object returned by
 * ll丨L1ii.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaak;

public final class SignalOwnerRunnable implements Runnable
{
	public final zaak owner;

	public SignalOwnerRunnable( zaak owner )
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		zaak.ll丨L1ii( owner ).IL1Iii( zaak.Ilil( owner ) );
	}
}
