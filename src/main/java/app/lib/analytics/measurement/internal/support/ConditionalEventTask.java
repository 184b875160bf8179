/*
 * Runnable that first passes the stored event to service.l丨丨i11. It then hands the same event,
 * type, timestamp and isInternal flag to the static zzhn.丨iI丨丨LLl, always with false as the fifth
 * argument.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzhn;

public final class ConditionalEventTask implements Runnable {
    public final zzaf event;
    public final int type;
    public final long timestamp;
    public final boolean isInternal;
    public final zzhn service;

    @Override
    public final void run() {

        // Runs before the static call, so l丨丨i11 sees the event first.
        this.service.l丨丨i11(this.event);
        zzhn.丨iI丨丨LLl(this.service, this.event, this.type, this.timestamp, false, this.isInternal);
    }

    public ConditionalEventTask(zzhn service, zzaf event, int type, long timestamp, boolean isInternal) {

        this.service = service;
        this.event = event;
        this.type = type;
        this.timestamp = timestamp;
        this.isInternal = isInternal;
    }
}
