/*
 * Posts an ActivityStopState to the host's handler after a fixed 2000 ms delay, and can later take
 * it back off. schedule records the current time from the host's clock along with the caller's
 * value. cancel removes the pending runnable and may clear a flag.
 */
package app.lib.analytics.measurement.internal.support;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzdw;
import com.google.android.gms.measurement.internal.zzjq;

public final class DelayedTaskScheduler
{
    public final zzjq host;
    /**
     * Only the most recent schedule call is kept, so cancel removes only that runnable.
     */
    public ActivityStopState pendingRunnable;
    
    public DelayedTaskScheduler(final zzjq host) {
        this.host = host;
    }
    
    @WorkerThread
    public final void cancel() {
        this.host.I丨iL();
        if (this.pendingRunnable != null) {
            zzjq.lI丨lii(this.host).removeCallbacks(this.pendingRunnable);
        }
        // The flag is cleared only when the zzdw.i丨1I1I1l setting is on.
        if (this.host.IL1Iii.丨丨丨1丨().I11L(null, zzdw.i丨1I1I1l)) {
            this.host.IL1Iii.L丨lLLL().丨lL.ILil(false);
        }
    }
    
    @WorkerThread
    public final void schedule(final long n) {
        this.pendingRunnable = new ActivityStopState(this, this.host.IL1Iii.IL1Iii().IL1Iii(), n);
        zzjq.lI丨lii(this.host).postDelayed(this.pendingRunnable, 2000L);
    }
}
