/*
 * Runs one dispatched download task on an executor thread. It marks the task RUNNING, prepares its
 * cache directory, tags the request with the local file path and lets DownloadRunner do the work.
 * It then turns the returned TaskState into at most one of complete, fail or notifyCancelled.
 */
package app.download.task;

import download.core.DownloadRequest;
import download.core.Priority;
import download.core.TaskState;
import download.core.TaskStatus;
import app.download.db.DownloadStore;

public class DownloadTaskRunnable implements Runnable {
    public DownloadStore globalListener;
    public volatile DownloadRequest info;
    public volatile DownloadTask task;
    public final Priority listener;
    public final int retryCount;
    public DownloadTaskRunnable(final DownloadTask task) {
        this.task = task;
        this.listener = task.getPriority();
        retryCount = task.getRetryCount();
    }

    @Override
    public void run() {
        // Retried tasks skip notifyStart, so a retry is not announced as a new start.
        if (this.task.getStatus() != TaskStatus.RETRY) this.task.notifyStart(this.task.getRequest());
        this.task.setStatus(TaskStatus.RUNNING);
        info = this.task.getRequest();
        globalListener = DownloadManager.getInstance().getDownloadListener();
        CacheDirectoryTask.create(this.task).run();
        String savePath = this.task.getSavePath();
        this.task.getProgress();
        // This is the same path LocalFileChecker opens: the save path followed by the request's
        // task string.
        info.setTag(savePath + info.getTask());
        TaskState taskResult = DownloadRunner.create(task, info, globalListener).run();
        // The cancelled flag is tested first, so a state that carries both cancelled and paused
        // completes the task.
        if (taskResult.isCancelled()) {
            this.task.complete(this.info);
        } else if (taskResult.getError() != null) {
            this.task.fail(this.info, taskResult.getError());
        } else if (taskResult.isPaused()) {
            this.task.notifyCancelled(this.info);
        }

    }
}
