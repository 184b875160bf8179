package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzhn;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches data for an origin and event name into a shared AtomicReference when run. The reference
 * is the only way a value comes back, because run returns nothing.
 */
public final class ReferenceFetchRunnable implements Runnable
{
    public final String origin;
    public final AtomicReference resultRef;
    public final String eventName;
    public final zzhn measurement;
    
    /**
     * The third argument s is not stored.
     */
    public ReferenceFetchRunnable(final zzhn measurement, final AtomicReference resultRef, final String s, final String eventName, final String origin) {
        this.measurement = measurement;
        this.resultRef = resultRef;
        this.eventName = eventName;
        this.origin = origin;
    }
    
    @Override
    public final void run() {
        // null is passed as the second argument, and the result goes to resultRef.
        this.measurement.IL1Iii.l丨liiI1().丨丨丨丨(this.resultRef, null, this.eventName, this.origin);
    }
}
