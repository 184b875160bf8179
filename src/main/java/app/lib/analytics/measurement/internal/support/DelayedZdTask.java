/*
 * Defers a static call on zzd. The service, the event name and the millisecond timestamp are fixed
 * at construction and passed unchanged when run() executes.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzd;

public final class DelayedZdTask implements Runnable {
    public final zzd zdService;
    public final String eventName;
    /**
     * The caller sets this value when the task is built, so a delayed run still passes that
     * original value and not the time of the run.
     */
    public final long timestampMillis;

    @Override
    public final void run() {
        zzd.Ll丨1(this.zdService, this.eventName, this.timestampMillis);
    }

    public DelayedZdTask(zzd zdService, String eventName, long timestampMillis) {
        this.zdService = zdService;
        this.eventName = eventName;
        this.timestampMillis = timestampMillis;
    }
}
