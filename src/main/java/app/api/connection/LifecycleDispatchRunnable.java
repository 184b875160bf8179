/*
 * Brings a newly added LifecycleCallback up to the lifecycle state the fragment has already
 * reached. Each step is called in order if the current state meets its threshold. The state is
 * read again for every check.
 */
package app.api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zza;

public final class LifecycleDispatchRunnable implements Runnable
{
	public final String bundleKey;
	public final LifecycleCallback callback;
	public final zza lifecycleFragment;

	public LifecycleDispatchRunnable( zza lifecycleFragment, LifecycleCallback callback, String bundleKey )
	{
		this.lifecycleFragment = lifecycleFragment;
		this.callback = callback;
		this.bundleKey = bundleKey;
	}

	@Override
	public final void run()
	{
		// Any state above 0 triggers onCreate. It gets the bundle stored under bundleKey when a
		// saved state exists, and null otherwise.
		if ( zza.IL1Iii( lifecycleFragment ) > 0 )
		{
			LifecycleCallback lifecycleCallback = callback;
			Bundle b = null;
			if ( zza.I1I( lifecycleFragment ) != null )
			{
				b = zza.I1I( lifecycleFragment ).getBundle( bundleKey );
			}

			lifecycleCallback.onCreate( b );
		}

		// replay every lifecycle step the fragment has already passed
		if ( zza.IL1Iii( lifecycleFragment ) >= 2 )
		{
			callback.onStart();
		}

		if ( zza.IL1Iii( lifecycleFragment ) >= 3 )
		{
			callback.onResume();
		}

		// For example, a state of 3 gives onCreate, onStart and onResume, but not onStop or
		// onDestroy.
		if ( zza.IL1Iii( lifecycleFragment ) >= 4 )
		{
			callback.onStop();
		}

		if ( zza.IL1Iii( lifecycleFragment ) >= 5 )
		{
			callback.onDestroy();
		}
	}
}
