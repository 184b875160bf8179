/*
 * Callable that, when called, invokes LlLI1 on the object zzgd.Ilil returns for the stored
 * service, then returns that object's ili丨11().iI1i丨I(appId) result.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzgd;

import java.util.concurrent.Callable;

public final class AppIdQueryCallable implements Callable
{
	public final String appId;
	public final zzgd service;

	public AppIdQueryCallable(zzgd service, String appId) {
		this.service = service;
		this.appId = appId;
	}

	@Override
	public final Object call() throws Exception {
		zzgd.Ilil(service).LlLI1();
		return zzgd.Ilil(service).ili丨11().iI1i丨I(appId);
	}
}
