/*
 * Runnable that calls zzib.l1IIi1丨 with the owner, the zzhu value, false and the time. It then
 * sets owner.Ilil to null and passes null to l丨丨i11 on l丨liiI1().
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzhu;
import com.google.android.gms.measurement.internal.zzib;

public final class SessionResetTask implements Runnable {
    public final zzib owner;
    public final long time;
    public final zzhu value;

    public SessionResetTask(zzib owner, zzhu value, long time) {
        this.owner = owner;
        this.value = value;
        this.time = time;
    }

    @Override
    public final void run() {
        zzib.l1IIi1丨(this.owner, this.value, false, this.time);
        // Ilil is cleared only after the call above, so that call still sees its earlier value.
        this.owner.Ilil = null;
        this.owner.IL1Iii.l丨liiI1().l丨丨i11(null);
    }
}
