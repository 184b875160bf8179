/*
 * When run, stores the result of zzib.llI for the target back into that target's Ilil field.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzib;

public final class InitRunnable implements Runnable
{
    public final zzib target;
    
    public InitRunnable(final zzib target) {
        this.target = target;
    }
    
    @Override
    public final void run() {
        final zzib target = this.target;
        // Uses a local copy so the same target is both read and written.
        target.Ilil = zzib.llI(target);
    }
}
