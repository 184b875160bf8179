/*
 * Captures every argument of one event call at construction. When run, it replays them unchanged
 * to zzhn.ili丨11. This lets the call run later, for example on another thread.
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhn;

public final class EventForwardRunnable implements Runnable
{
    public final Bundle params;
    public final String origin;
    public final String eventName;
    public final long timestamp;
    /**
     * flagA, flagB and flagC are passed to ili丨11 in that order; the constructor takes them in the
     * same order.
     */
    public final boolean flagC;
    public final String appId;
    public final boolean flagA;
    public final boolean flagB;
    public final zzhn measurement;
    
    public EventForwardRunnable(final zzhn measurement, final String origin, final String eventName, final long timestamp, final Bundle params, final boolean flagA, final boolean flagB, final boolean flagC, final String appId) {
        this.measurement = measurement;
        this.origin = origin;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = params;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.appId = appId;
    }
    
    @Override
    public final void run() {
        // The arguments keep the constructor's order, with timestamp between eventName and params.
        this.measurement.ili丨11(this.origin, this.eventName, this.timestamp, this.params, this.flagA, this.flagB, this.flagC, this.appId);
    }
}
