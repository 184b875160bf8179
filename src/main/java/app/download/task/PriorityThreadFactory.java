/*
 * Creates executor threads that first set their own Android thread priority and then run the
 * submitted task.
 */
package app.download.task;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public final int priority;
    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable task) {
        Runnable taskWrapper = new Runnable() {
            @Override
            public void run() {
                // Runs inside the new thread, so the priority applies to that thread. Any failure
                // is swallowed so that the task still runs.
                try { android.os.Process.setThreadPriority(priority); } catch (Throwable ignored) {}
                task.run();
            }
        };
        Thread thread = new Thread(taskWrapper);
        thread.setName("mb_download_thread");
        return thread;
    }
}
