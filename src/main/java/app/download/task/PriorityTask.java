/*
 * Wraps a DownloadTaskRunnable in a FutureTask so the priority pool's queue can order it.
 */
package app.download.task;

import download.core.Priority;

import java.util.concurrent.FutureTask;

public class PriorityTask extends FutureTask<DownloadTaskRunnable> implements Comparable<PriorityTask> {
    public final DownloadTaskRunnable job;

    public PriorityTask(DownloadTaskRunnable downloadTask) {
        super(downloadTask, null);
        this.job = downloadTask;
    }

    // Higher priority first; equal priorities are ordered by sequence
    @Override
    public int compareTo(PriorityTask another) {
        final Priority me = job.listener;
        final Priority him = another.job.listener;
        // Example: ordinals 2 and 1 give 1 - 2 = -1, so the ordinal-2 task is taken first; at
        // equal priority, retryCount 0 precedes 3.
        return (me == him ? job.retryCount - another.job.retryCount : him.ordinal() - me.ordinal());
    }
}
