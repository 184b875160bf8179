/*
 * Runnable that computes a value through the zzhn, stores it in a shared AtomicReference and wakes
 * one thread waiting on that reference's monitor.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzdw;
import com.google.android.gms.measurement.internal.zzhn;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceResultRunnable implements Runnable {
    public final zzhn service;

    public final AtomicReference resultRef;

    public ServiceResultRunnable(zzhn service, AtomicReference resultRef) {
        this.service = service;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                this.resultRef.set(service.IL1Iii.丨丨丨1丨().I11L(this.service.IL1Iii.I丨L().LlLI1(), zzdw.I丨Ii));
            } finally {
                // notify sits in finally, so a waiter still wakes if the computation throws; the
                // reference then keeps its earlier value.
                this.resultRef.notify();
            }
        }
    }
}
