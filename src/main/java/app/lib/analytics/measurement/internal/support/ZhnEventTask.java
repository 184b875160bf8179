/*
 * Defers a four-argument call on a zzhn service. The call carries an origin, a name, an untyped
 * value and a millisecond timestamp, all captured at construction.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzhn;

public final class ZhnEventTask implements Runnable {
    public final zzhn service;
    public final String origin;
    public final String name;
    /**
     * Typed as Object so that any kind of value can be carried. It is passed on with no cast and
     * no check.
     */
    public final Object value;
    /**
     * The caller fixes this at construction, so a delayed run passes the original time and not the
     * time of the run.
     */
    public final long timestampMillis;

    @Override
    public final void run() {
        this.service.LlLI1(this.origin, this.name, this.value, this.timestampMillis);
    }

    public ZhnEventTask(zzhn service, String origin, String name, Object value, long timestampMillis) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.timestampMillis = timestampMillis;
    }
}
