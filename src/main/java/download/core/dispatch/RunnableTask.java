package download.core.dispatch;

import app.download.db.DownloadStore;

/**
 * A wrapper for executing a single {@link AbstractTask}.
 * <p>
 * Exceptions thrown by the task are caught and printed.
 */
public class RunnableTask implements TaskRunner {

    public AbstractTask task;

    public RunnableTask(AbstractTask task) {
        this.task = task;
    }

    /**
     * Executes the assigned {@link AbstractTask} using the provided parameters.
     *
     * @param operations File operations for download management.
     * @param engine Download store.
     * @param queue Task queue.
     */
    @Override
    public void execute(DownloadFiles operations, DownloadStore engine, TaskQueue queue) {
        // A null task makes execute a no-op.
        if (task != null) {
            try {
                // Delegate the execution to the wrapped task
                task.execute(operations, engine, queue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
