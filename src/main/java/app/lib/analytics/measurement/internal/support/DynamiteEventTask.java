/*
 * Captures a zzs request, a zzas callback and an app id when built. When run, it passes all three,
 * in that order, to I11li1 on the object reached through the service's I丨L field and l丨liiI1().
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzas;

public final class DynamiteEventTask implements Runnable {
  public final AppMeasurementDynamiteService service;
  public final zzs request;
  public final zzas callback;
  public final String appId;

  public DynamiteEventTask(
      AppMeasurementDynamiteService service, zzs request, zzas callback, String appId) {
    this.service = service;
    this.request = request;
    this.callback = callback;
    this.appId = appId;
  }

  @Override
  public final void run() {
    this.service
        .I丨L
        .l丨liiI1()
        .I11li1(this.request, this.callback, this.appId);
  }
}
