/*
 * Runs as a task that records, under the given name, a zzhu built from origin, appId and
 * timestamp. The record is made on the object reached through zzgd.Ilil(owner).
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzhu;

public final class UserPropertyTask implements Runnable {
    public final String appId;
    public final String name;
    public final String origin;
    public final zzgd owner;
    public final long timestamp;

    public UserPropertyTask(zzgd owner, String appId, String name, String origin, long timestamp) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // A null appId passes null in place of a zzhu, so origin and timestamp are ignored in that
        // case.
        if (this.appId == null) {
            zzgd.Ilil(this.owner).I11L().IIi丨丨I().丨l丨(this.name, (zzhu) null);
            return;
        }
        zzgd.Ilil(this.owner).I11L().IIi丨丨I().丨l丨(this.name, new zzhu(this.origin, this.appId, this.timestamp));
    }
}
