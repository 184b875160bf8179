/*
 * Runnable that defers a call to zzd.IL丨丨l with the owner and time captured at construction.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzd;

public final class SetTimeTask implements Runnable {
    public final zzd owner;
    public final long time;

    public SetTimeTask(zzd owner, long time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public final void run() {
        zzd.IL丨丨l(this.owner, this.time);
    }
}
