/*
 * Runnable that captures a service, listener, appId and origin when built, and when run passes the
 * listener, appId and origin to L11丨 on the object that the service's I丨L field returns from
 * l丨liiI1().
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DynamiteServiceTask implements Runnable
{
	public final zzs listener;
	public final String appId;
	public final String origin;
	public final AppMeasurementDynamiteService service;

	@Override
	public final void run() {
		service.I丨L.l丨liiI1().L11丨(listener, appId, origin);
	}

	public DynamiteServiceTask(AppMeasurementDynamiteService service,
	                    zzs listener, String appId, String origin) {
		this.service = service;
		this.listener = listener;
		this.appId = appId;
		this.origin = origin;
	}
}
