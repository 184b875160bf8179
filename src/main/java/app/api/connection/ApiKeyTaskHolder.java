/*
 * Pairs an ApiKey with a new TaskCompletionSource of Boolean, so the task for that key can be
 * completed later by whoever holds this object while others wait on it.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiKeyTaskHolder
{
	public final ApiKey<?> apiKey;
	public final TaskCompletionSource<Boolean> completionSource;

	public ApiKeyTaskHolder( ApiKey<?> apiKey )
	{
		completionSource = new TaskCompletionSource<>();
		this.apiKey = apiKey;
	}

	public final ApiKey<?> getApiKey()
	{
		return apiKey;
	}

	public final TaskCompletionSource<Boolean> getCompletionSource()
	{
		return completionSource;
	}
}
