/*
 * Ties a pending result to a remote binder. release runs either when the result arrives through
 * onResult or when the binder's process dies. It hands the result's zal value to the client and
 * unlinks this recipient from the binder. The client, result and binder are all held weakly, so
 * any of them may already be collected, and each is null-checked before use.
 */
package app.api.connection;

import android.os.IBinder;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.zac;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

public final class BinderDeathRecipient implements IBinder.DeathRecipient, PendingResultCallback
{
	public final WeakReference<zac> clientRef;
	public final WeakReference<BasePendingResult<?>> resultRef;
	public final WeakReference<IBinder> binderRef;

	public BinderDeathRecipient( BasePendingResult<?> result, zac client, IBinder binder )
	{
		clientRef = new WeakReference<>( client );
		resultRef = new WeakReference<>( result );
		binderRef = new WeakReference<>( binder );
	}

	@Override
	public final void onResult( BasePendingResult<?> t )
	{
		release();
	}

	public final void release()
	{
		PendingResult<?> pendingResult = resultRef.get();
		zac client = clientRef.get();
		if ( client != null && pendingResult != null )
		{
			client.IL1Iii( pendingResult.zal() );
		}

		IBinder binder = binderRef.get();
		if ( binder != null )
		{
			try
			{
				binder.unlinkToDeath( this, 0 );
			}

			catch ( NoSuchElementException ex )
			{
				;
			}
		}
	}

	@Override
	public final void binderDied()
	{
		release();
	}
}
