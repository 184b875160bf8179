// Stand-in for play-services-measurement's dynamite service entry (AppMeasurementDynamiteService), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class AppMeasurementDynamiteService {
    /** The app component, set once the service is initialised. */
    public zzfl I丨L;
}
