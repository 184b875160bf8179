/*
 * Task that, when run, hands a stored zak sign-in result to its zaak owner through zaak.I丨iL.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.api.internal.zabb;
import com.google.android.gms.signin.internal.zak;

public final class SignInDeliveryOp extends ClientTask
{
	public final zak signInResult;
	public final zaak owner;

	public SignInDeliveryOp( WeakManagerCallbacks callbacks, zabb task, zaak owner, zak signInResult )
	{
		super( task );

		this.owner = owner;
		this.signInResult = signInResult;
	}

	@Override
	public final void runLocked()
	{
		zaak.I丨iL( owner, signInResult );
	}
}
