/*
 * Callable that first invokes LlLI1 on the object zzgd.Ilil returns for the owner, then returns
 * ili丨11().i1 on it with appId, origin and name passed in that order.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzgd;

import java.util.concurrent.Callable;

public final class ConditionalPropertiesCallable implements Callable
{
	public final zzgd owner;
	public final String appId;
	public final String origin;
	public final String name;

	public ConditionalPropertiesCallable(zzgd owner, String appId, String origin, String name)
	{
		this.owner = owner;
		this.appId = appId;
		this.origin = origin;
		this.name = name;
	}

	@Override
	public final Object call() throws Exception {
		zzgd.Ilil(owner).LlLI1();
		return zzgd.Ilil(owner).ili丨11().i1(appId, origin, name);
	}
}
