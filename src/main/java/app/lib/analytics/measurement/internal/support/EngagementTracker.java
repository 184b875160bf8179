package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzjq;

/**
 * Counts foreground (engagement) time and logs it as "_e" events with the time in "_et".
 */
public final class EngagementTracker {
    public final zzjq host;
    public long lastTimestamp;
    public long startTimestamp;

    public EngagementTracker(zzjq host) {
        this.host = host;
        long now = host.IL1Iii.IL1Iii().elapsedRealtime();
        this.startTimestamp = now;
        this.lastTimestamp = now;
    }

    /**
     * Records the given time as the host's last activity. The tracker's own timestamps stay, so
     * engagement logged after this still covers the span up to that time.
     */
    public final void recordTime(long elapsedRealtime) {
        zzjq.Lil(host, elapsedRealtime);
    }

    /**
     * Logs the engagement time since the last record, if at least a second, or always when forced.
     * Returns whether an event was logged.
     */
    @WorkerThread
    public final boolean recordEngagement(boolean force, boolean flush, long elapsedRealtime) {
        long engaged = elapsedRealtime - startTimestamp;
        if (!force && engaged < 1000L) {
            host.IL1Iii.I1I().I11L().ILil("Screen exposed for less than 1000 ms. Event not sent. time", engaged);
            return false;
        }
        if (!flush) {
            engaged = elapsedRealtime - lastTimestamp;
            lastTimestamp = elapsedRealtime;
        }
        Bundle params = new Bundle();
        params.putLong("_et", engaged);
        host.IL1Iii.丨丨().i1("auto", "_e", host.IL1Iii.IL1Iii().IL1Iii(), params);
        startTimestamp = elapsedRealtime;
        return true;
    }
}
