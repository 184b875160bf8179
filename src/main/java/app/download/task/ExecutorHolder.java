/*
 * Builds three executors and hands them out through ExecutorProvider: a priority pool, a
 * single-thread executor and a cached pool. poolSize is static, so every instance shares it and
 * the last constructor to run sets it.
 */
package app.download.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorHolder implements ExecutorProvider {
    public static int poolSize;
    public final ExecutorService singleThreadPool;
    public final PriorityThreadPool priorityThreadPool;
    public final ExecutorService cachedThreadPool;

    public ExecutorHolder() {
        try {
            int runtimeProcessors = Runtime.getRuntime().availableProcessors();
            // One thread more than the processor count, for example 4 processors give 5 threads;
            // any exception falls back to 5.
            poolSize = runtimeProcessors + 1;
        } catch (Exception e) {
            poolSize = 5;
        }
        final PriorityThreadFactory factory = new PriorityThreadFactory(10);
        // The pool's priority queue is unbounded, so tasks are rejected and silently discarded
        // only after shutdown.
        final RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
        this.priorityThreadPool = new PriorityThreadPool(poolSize, factory, handler);
        this.singleThreadPool = Executors.newSingleThreadExecutor();
        this.cachedThreadPool = Executors.newCachedThreadPool();
    }

    @Override
    public ExecutorService singleExecutor() {
        return singleThreadPool;
    }

    @Override
    public PriorityThreadPool priorityExecutor() {
        return priorityThreadPool;
    }

    @Override
    public ExecutorService cachedExecutor() {
        return cachedThreadPool;
    }
}
