/*
 * Fixed-size thread pool sized to twice the processor count plus one, queuing work without bound
 * on threads that run at background priority.
 */
package app.sdk.core;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor {

    public static class ExecutorThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new ExecutorThread(runnable);
        }
    }

    /**
     * For example, 4 processors give 9 threads.
     */
    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public TaskExecutor() {
        // Equal core and maximum sizes keep the pool at POOL_SIZE threads, and the unbounded queue
        // holds any overflow.
        super(POOL_SIZE, POOL_SIZE, 0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ExecutorThreadFactory());
    }

    public static class ExecutorThread extends Thread {

        public ExecutorThread(Runnable runnable) {
            super(runnable);
            this.setName("AcmeExecutorThread");
        }

        @Override
        public void run() {
            // Set inside run so that it applies to the worker thread itself.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }
}
