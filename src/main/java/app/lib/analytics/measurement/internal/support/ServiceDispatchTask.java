/*
 * When the task runs, it applies a captured zzke state to a zzkd service through a static call and
 * then invokes ILL丨Ii() on the same service, in that order.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzkd;
import com.google.android.gms.measurement.internal.zzke;

public final class ServiceDispatchTask implements Runnable {
    public final zzkd service;
    public final zzke state;

    @Override
    public final void run() {
        zzkd.llI(service, this.state);
        // This runs only after the static call returns normally. If that call throws, this step is
        // skipped.
        service.ILL丨Ii();
    }

    public ServiceDispatchTask(zzkd service, zzke state) {
        this.service = service;
        this.state = state;
    }
}
