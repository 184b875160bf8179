/*
 * Runs download runnables on a fixed-size pool whose queue hands out the highest-priority waiting
 * task first.
 */
package app.download.task;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {

    public PriorityThreadPool(int poolSize, ThreadFactory factory, RejectedExecutionHandler handler) {
        // Core and maximum sizes are equal and the queue is unbounded (20 is only its initial
        // capacity), so extra work waits instead of adding threads.
        super(poolSize, poolSize, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(20), factory, handler);
    }

    @Override
    public Future<?> submit(Runnable request) {
        // Only DownloadTaskRunnable is accepted here; wrapping in PriorityTask makes queued items
        // comparable.
        final PriorityTask future = new PriorityTask((DownloadTaskRunnable) request);
        execute(future);
        return future;
    }
}
