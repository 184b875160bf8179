/*
 * Forwards each event that arrives through the zzgl interface to a remote zzv interceptor, passing
 * origin, name, bundle and timestamp unchanged. A RemoteException from that call is caught and
 * logged through the service's I丨L host rather than propagated. If that host is null, the failure
 * is dropped without any record.
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzgl;

public final class EventInterceptorBridge implements zzgl {
    public final zzv interceptor;
    public final AppMeasurementDynamiteService service;

    public EventInterceptorBridge(AppMeasurementDynamiteService appMeasurementDynamiteService, zzv interceptor) {
        this.service = appMeasurementDynamiteService;
        this.interceptor = interceptor;
    }

    @Override
    public final void IL1Iii(String origin, String name, Bundle bundle, long timestamp) {
        try {
            this.interceptor.zzd(origin, name, bundle, timestamp);
        } catch (RemoteException e) {
            // Read when the failure happens, so a host assigned to the service after construction
            // is still used.
            zzfl host = this.service.I丨L;
            if (host != null) {
                host.I1I().lI丨lii().ILil("Event interceptor threw exception", e);
            }
        }
    }
}
