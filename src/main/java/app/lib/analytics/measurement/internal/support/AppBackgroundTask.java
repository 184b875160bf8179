/*
 * Logs an "_ab" event with source "auto" when the app goes to the background, using the timestamps
 * held in the shared ActivityStopState. Unless a host config check returns true, it first passes
 * the elapsed time to the host's EngagementTracker. When a second flag is on, it also adds an
 * "_et" duration to the event bundle.
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzdw;
import com.google.android.gms.measurement.internal.zzib;

public final class AppBackgroundTask implements Runnable {
    public final ActivityStopState state;

    public AppBackgroundTask(ActivityStopState activityStopState) {
        this.state = activityStopState;
    }

    @Override
    public final void run() {
        ActivityStopState activityStopState = this.state;
        DelayedTaskScheduler delayedTaskScheduler = activityStopState.scheduler;
        long eventTimestamp = activityStopState.eventTimestamp;
        long elapsedTime = activityStopState.elapsedTime;
        delayedTaskScheduler.host.I丨iL();
        delayedTaskScheduler.host.IL1Iii.I1I().丨lL().IL1Iii("Application going to the background");
        if (delayedTaskScheduler.host.IL1Iii.丨丨丨1丨().I11L(null, zzdw.i丨1I1I1l)) {
            delayedTaskScheduler.host.IL1Iii.L丨lLLL().丨lL.ILil(true);
        }
        Bundle bundle = new Bundle();
        if (!delayedTaskScheduler.host.IL1Iii.丨丨丨1丨().LL1IL()) {
            delayedTaskScheduler.host.Ilil.recordTime(elapsedTime);
            boolean engaged = true;
            if (delayedTaskScheduler.host.IL1Iii.丨丨丨1丨().I11L(null, zzdw.I1IILIIL_2)) {
                EngagementTracker tracker = delayedTaskScheduler.host.Ilil;
                // "_et" is the span since the tracker's previous timestamp, e.g. previous 1000 and
                // elapsed 4000 gives 3000; storing elapsedTime here makes the next call measure
                // from now.
                long previousTimestamp = tracker.lastTimestamp;
                tracker.lastTimestamp = elapsedTime;
                bundle.putLong("_et", elapsedTime - previousTimestamp);
                zzib.llliI(delayedTaskScheduler.host.IL1Iii.IIi丨丨I().iIi1(true), bundle, true);
            } else {
                engaged = false;
            }
            // engaged is false only when the "_et" flag is off.
            delayedTaskScheduler.host.Ilil.recordEngagement(false, engaged, elapsedTime);
        }
        // The bundle is empty when the tracking branch was skipped.
        delayedTaskScheduler.host.IL1Iii.丨丨().i1("auto", "_ab", eventTimestamp, bundle);
    }
}
