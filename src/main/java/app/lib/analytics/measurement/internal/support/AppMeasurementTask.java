/*
 * Captures a callback, two strings and a flag at construction. When run, it hands them unchanged
 * to a call reached through the service's I丨L field, so the work can be queued as a Runnable and
 * executed later on whichever thread runs it.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.zzs callback;
    public final String event;
    public final String parameter;
    public final boolean signed;

    @Override
    public final void run() {
        // The fields are passed in the order the constructor takes them. Nothing is validated, so
        // null arguments pass through as given.
        service.I丨L.l丨liiI1().IIi丨丨I(this.callback, this.event, this.parameter, this.signed);
    }

    public AppMeasurementTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.zzs callback, String event, String parameter, boolean signed) {
        this.service = service;
        this.callback = callback;
        this.event = event;
        this.parameter = parameter;
        this.signed = signed;
    }
}
