/*
 * Defers a static zzhn call with the captured service and Boolean value, and always adds true as
 * the third argument.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzhn;

public final class ZhnBooleanTask implements Runnable {
    public final zzhn service;
    /**
     * This is a boxed Boolean, so null is kept and passed through as given.
     */
    public final Boolean value;

    @Override
    public final void run() {
        zzhn.L丨1l(this.service, this.value, true);
    }

    public ZhnBooleanTask(zzhn service, Boolean value) {
        this.service = service;
        this.value = value;
    }
}
