/*
 * When executed, runs three calls on a captured zzkd in a fixed order and passes the wrapped
 * Runnable to the middle call.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzjh;
import com.google.android.gms.measurement.internal.zzkd;

public final class ServiceRestartTask implements Runnable {
    public final zzkd service;
    public final Runnable task;

    @Override
    public final void run() {
        this.service.LlLI1();
        // The nested task is handed over here, not run; this object never invokes it itself.
        this.service.Lil(this.task);
        this.service.ILL();
    }

    public ServiceRestartTask(zzjh context, zzkd service, Runnable task) {
        this.service = service;
        this.task = task;
    }
}
