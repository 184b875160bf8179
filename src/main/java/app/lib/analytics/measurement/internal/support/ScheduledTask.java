package app.lib.analytics.measurement.internal.support;

import java.util.concurrent.FutureTask;

/**
 * A task queued for a {@link SchedulerThread}; high-priority tasks keep the thread's priority.
 */
public final class ScheduledTask<V> extends FutureTask<V> {
    public final boolean highPriority;

    public ScheduledTask(Runnable task, V result, boolean highPriority) {
        super(task, result);
        this.highPriority = highPriority;
    }
}
