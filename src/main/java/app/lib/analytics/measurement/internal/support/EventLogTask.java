/*
 * Runnable that defers a call to zzd.lIi丨I with the owner, name and time captured at construction,
 * so the values passed are those of creation time.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzd;

public final class EventLogTask implements Runnable {
    public final zzd owner;
    public final String name;
    public final long time;

    public EventLogTask(zzd owner, String str, long time) {
        this.owner = owner;
        this.name = str;
        this.time = time;
    }

    @Override
    public final void run() {
        zzd.lIi丨I(this.owner, this.name, this.time);
    }
}
