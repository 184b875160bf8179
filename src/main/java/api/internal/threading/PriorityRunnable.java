/*
 * Wraps a task so that it runs at a given Android thread priority.
 */
package api.internal.threading;

public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;
    public final int priority;

    public PriorityRunnable(Runnable runnable, int priority) {
        super();
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        // The priority is set on whichever thread runs this and is not restored after the task
        // returns.
        android.os.Process.setThreadPriority(this.priority);
        this.runnable.run();
    }
}
