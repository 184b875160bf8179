/*
 * Base for work posted once after a delay on a main-looper handler shared by all instances.
 * postDelayed2 first cancels any pending post, then records the current time from
 * context.IL1Iii().IL1Iii() in scheduledTime and posts delayedRunnable. isScheduled() reports a
 * non-zero scheduledTime; cancel() and clearScheduledTime reset it to zero. Subclasses implement
 * execute().
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzl;

public abstract class DelayedPoster {

    public static volatile Handler handler;
    public final AppContext context;
    public final Runnable delayedRunnable;
    public volatile long scheduledTime;

    public DelayedPoster(AppContext appContext) {

        Preconditions.checkNotNull(appContext);
        this.context = appContext;
        this.delayedRunnable = new SuspendedCallbackTask(this, appContext);
    }

    public final void postDelayed2(long delayMillis) {

        // Cancelling first means at most one post of delayedRunnable from this instance is queued
        // at a time.
        cancel();
        // A negative delay only cancels; zero or more records the time and posts.
        if (delayMillis >= 0) {
            this.scheduledTime = this.context.IL1Iii().IL1Iii();
            if (!getHandler().postDelayed(this.delayedRunnable, delayMillis)) {
                this.context.I1I().Lil().ILil("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    public final void cancel() {

        this.scheduledTime = 0;
        getHandler().removeCallbacks(this.delayedRunnable);
    }

    // Lazily creates one main-looper handler shared by all instances.
    public final Handler getHandler() {

        if (handler != null) {
            return handler;
        }
        // The second check under the class lock makes two threads that both saw null create one
        // handler. The volatile field lets the unlocked check see a fully built handler.
        synchronized (DelayedPoster.class) {
            if (handler == null) {
                handler = new zzl(this.context.ILil().getMainLooper());
            }
            return handler;
        }
    }

    public static long clearScheduledTime(DelayedPoster poster, long time) {

        poster.scheduledTime = 0L;
        return 0L;
    }

    public final boolean isScheduled() {

        return this.scheduledTime != 0L;
    }

    public abstract void execute();
}
