/*
 * Completion listener that runs whether the task succeeds, fails or is cancelled. It then removes
 * its completion source from the owner's collection returned by zaz.I丨iL, so finished sources
 * leave that collection.
 */
package app.api.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.zaz;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRemovalListener implements OnCompleteListener
{
	public final TaskCompletionSource completionSource;
	public final zaz owner;

	public TaskRemovalListener( zaz owner, TaskCompletionSource completionSource )
	{
		this.owner = owner;
		this.completionSource = completionSource;
	}

	@Override
	public final void onComplete( @NonNull Task task )
	{
		zaz.I丨iL( owner ).remove( completionSource );
	}
}
