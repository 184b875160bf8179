package sdk.ads.lib.component.thread;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The SDK's background pool: queued tasks run by priority, highest first. */
public final class TaskExecutor {
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    static {
        POOL.allowCoreThreadTimeOut(true);
    }

    private TaskExecutor() {
    }

    public static void execute(final NamedTask task, int priority) {
        task.priority = priority;
        POOL.execute(new Named(task));
    }

    /** Runs the task under its name; ordered like the task. */
    private static final class Named implements Runnable, Comparable<Named> {
        final NamedTask task;

        Named(NamedTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            Thread t = Thread.currentThread();
            String old = t.getName();
            t.setName(task.getName());
            try {
                task.run();
            } finally {
                t.setName(old);
            }
        }

        @Override
        public int compareTo(Named other) {
            return task.compareTo(other.task);
        }
    }
}
