/*
 * A DelayedPoster that, when it fires, records engagement through its owner and then passes the
 * current elapsed time on.
 */
package app.lib.analytics.measurement.internal.support;

import androidx.annotation.WorkerThread;

public final class PeriodicSendTask extends DelayedPoster
{
    public final EngagementTracker owner;
    
    public PeriodicSendTask(final EngagementTracker owner, final AppContext appContext) {
        super(appContext);
        this.owner = owner;
    }
    
    @WorkerThread
    @Override
    public final void execute() {
        this.owner.host.I丨iL();
        // The engagement is recorded with both flags false, using the clock's elapsedRealtime at
        // that moment.
        this.owner.recordEngagement(false, false, this.owner.host.IL1Iii.IL1Iii().elapsedRealtime());
        // The clock is read a second time here, so this value can be slightly later than the one
        // recorded above.
        this.owner.host.IL1Iii.iI丨LLL1().ILL(this.owner.host.IL1Iii.IL1Iii().elapsedRealtime());
    }
}
