package download.core.dispatch;

import app.download.db.DownloadStore;

/**
 * A task runner that executes with file operations, a store and a {@link TaskQueue}.
 */
public interface TaskRunner {

    /**
     * Executes using the given operations, store and queue.
     *
     * @param operations File operations for download management.
     * @param engine Download store.
     * @param queue Task queue.
     */
    void execute(DownloadFiles operations, DownloadStore engine, TaskQueue queue);
}
