package app.lib.analytics.measurement.internal.support;

/**
 * The runnable a {@link DelayedPoster} posts: when it fires on the main thread it moves to the
 * measurement worker, and there runs the poster's work if the post is still scheduled.
 */
public final class SuspendedCallbackTask implements Runnable {
    public final DelayedPoster poster;
    public final AppContext appContext;

    public SuspendedCallbackTask(DelayedPoster poster, AppContext appContext) {
        this.poster = poster;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            appContext.getScheduler().lI丨lii(this);
            return;
        }
        boolean scheduled = poster.isScheduled();
        DelayedPoster.clearScheduledTime(poster, 0L);
        if (scheduled) {
            poster.execute();
        }
    }
}
