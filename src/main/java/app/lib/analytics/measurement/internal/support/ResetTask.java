/*
 * Runnable that calls zzib.L丨1l with the target given at construction and null as the second
 * argument.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzib;

public final class ResetTask implements Runnable {
    public final zzib target;

    public ResetTask(zzib target) {
        this.target = target;
    }

    @Override
    public final void run() {
        zzib.L丨1l(this.target, null);
    }
}
