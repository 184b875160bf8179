package app.lib.analytics.measurement.internal.support;

/**
 * Posted when an activity stops: if the delay passes without a restart, the app is taken to have
 * gone to the background at the recorded times.
 */
public final class ActivityStopState implements Runnable {
    public final DelayedTaskScheduler scheduler;
    public final long eventTimestamp;
    public final long elapsedTime;

    public ActivityStopState(DelayedTaskScheduler scheduler, long eventTimestamp, long elapsedTime) {
        this.scheduler = scheduler;
        this.eventTimestamp = eventTimestamp;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public final void run() {
        scheduler.host.IL1Iii.Ilil().lI丨lii(new AppBackgroundTask(this));
    }
}
