/*
 * Runs two static zzjb calls against the l丨Li1LL field of the captured zzja object.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzja;
import com.google.android.gms.measurement.internal.zzjb;

public final class ServiceCallbackTask implements Runnable {
    public final zzja event;

    @Override
    public final void run() {
        // The call with the null argument always runs before the single-argument call. The field
        // is read again for each call.
        zzjb.丨l丨(event.l丨Li1LL, null);
        zzjb.丨丨丨1丨(event.l丨Li1LL);
    }

    public ServiceCallbackTask(zzja event) {
        this.event = event;
    }
}
