/*
 * Runnable that hands the EventInterceptorBridge it was built with to a method reached through the
 * service's I丨L field. The service and bridge are fixed at construction, but I丨L is read only when
 * run() executes.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DispatchTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final EventInterceptorBridge task;

    public DispatchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, EventInterceptorBridge eventInterceptorBridge) {
        this.service = appMeasurementDynamiteService;
        this.task = eventInterceptorBridge;
    }

    @Override
    public final void run() {
        this.service.I丨L.丨丨().丨lL(this.task);
    }
}
