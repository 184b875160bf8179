/*
 * Immutable holder of five values fixed at construction, which fails when origin or appId is null
 * or empty, or value is null; name and creationTimestamp are stored unchecked.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalUserProperty
{
	public final Object value;
	public final String name;
	public final String origin;
	public final String appId;
	public final long creationTimestamp;

	public ConditionalUserProperty(String origin, String name, String appId, long creationTimestamp, Object value) {
		Preconditions.checkNotEmpty(origin);
		Preconditions.checkNotEmpty(appId);
		Preconditions.checkNotNull(value);
		this.name = name;
		this.origin = origin;
		this.appId = appId;
		this.creationTimestamp = creationTimestamp;
		this.value = value;
	}
}
