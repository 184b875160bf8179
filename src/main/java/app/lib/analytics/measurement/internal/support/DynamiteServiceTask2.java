/*
 * Runnable that holds an AppMeasurementDynamiteService and a zzs value, and on each run passes
 * that value to the call reached through the service's I丨L field.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DynamiteServiceTask2 implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzs task;

    @Override // java.lang.Runnable
    public final void run() {
        // The I丨L field is read when run executes, not when the task is built, so the call uses
        // whatever that field holds at that moment.
        this.service.I丨L.l丨liiI1().I1L丨11L(this.task);
    }

    public DynamiteServiceTask2(AppMeasurementDynamiteService appMeasurementDynamiteService, zzs task) {
        this.service = appMeasurementDynamiteService;
        this.task = task;
    }
}
