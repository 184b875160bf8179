/*
 * Runnable that stores a result AtomicReference, an event name, an origin and a persist flag. When
 * run, it forwards them to the call reached through the owner's IL1Iii field.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzhn;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceCallbackTask implements Runnable {
    public final boolean persist;
    public final AtomicReference resultRef;
    public final zzhn owner;
    public final String origin;
    public final String eventName;

    @Override // java.lang.Runnable
    public final void run() {
        zzhn service = this.owner;
        AtomicReference reference = this.resultRef;
        String name = this.eventName;
        // The arguments go in the order reference, null, eventName, origin, persist; the
        // constructor's unused string is never forwarded, and null is passed in the second
        // position.
        service.IL1Iii.l丨liiI1().LlIl丨(reference, null, name, this.origin, this.persist);
    }

    // The first string argument is not used.
    public ReferenceCallbackTask(zzhn owner, AtomicReference resultRef, String ignored, String eventName, String origin, boolean persist) {
        // Parameters arrive as (ignored, eventName, origin) but are stored by name, so swapping
        // arguments at a call site swaps them in run too.
        this.owner = owner;
        this.resultRef = resultRef;
        this.eventName = eventName;
        this.origin = origin;
        this.persist = persist;
    }
}
