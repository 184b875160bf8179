/*
 * Defers a call to the static zzjq.Lil, with the captured service and timestamp, until run
 * executes.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzjq;

public final class ServiceTimeTask implements Runnable {

    public final zzjq service;
    public final long timestamp;

    public ServiceTimeTask(zzjq service, long timestamp) {
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zzjq.Lil(this.service, this.timestamp);
    }
}
