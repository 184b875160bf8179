/*
 * Runnable that, when run, calls IL1Iii() on the IL丨丨l member of the zzhn it was given at
 * construction.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzhn;

public final class DeferredFlushRunnable implements Runnable {
    public final zzhn service;

    public DeferredFlushRunnable(zzhn service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.IL丨丨l.IL1Iii();
    }
}
