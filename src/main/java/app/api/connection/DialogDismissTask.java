/*
 * Callback that first runs Ilil on the owning ResolutionRunnable's helper and then closes the
 * dialog.
 */
package app.api.connection;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabp;

public final class DialogDismissTask extends zabp
{
	public final Dialog dialog;
	public final ResolutionRunnable owner;

	public DialogDismissTask( ResolutionRunnable owner, Dialog dialog )
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void IL1Iii()
	{
		owner.helper.Ilil();

		// The isShowing check keeps a dialog that is already closed from being dismissed again.
		if ( dialog.isShowing() )
		{
			dialog.dismiss();
		}
	}
}
