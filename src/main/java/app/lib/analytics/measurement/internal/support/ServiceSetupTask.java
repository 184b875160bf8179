/*
 * Runnable that, when run, invokes LlLI1 and then L1iI1 with the stored config on the object
 * zzgd.Ilil returns for the stored service, in that order.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzp;

public final class ServiceSetupTask implements Runnable
{
	public final zzp config;
	public final zzgd service;

	@Override
	public final void run() {
		zzgd.Ilil(service).LlLI1();
		zzgd.Ilil(service).L1iI1(config);
	}

	public ServiceSetupTask(zzgd service, zzp config) {
		this.service = service;
		this.config = config;
	}
}
