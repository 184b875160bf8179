/*
 * Compares the local download file with the stored record for a task and decides whether the file
 * can be used as finished. A file that matches copies the record's byte counts into the task. A
 * missing or mismatched file is deleted together with its store entry, so the download restarts
 * from zero.
 */
package app.download.task;

import java.io.File;

import download.core.DownloadRequest;
import download.core.TaskState;
import app.download.db.DownloadInfo;
import app.download.db.DownloadStore;
import download.core.dispatch.DownloadFiles;
import app.download.util.NullCheck;
import app.download.util.Percentage;

public class LocalFileChecker implements ResultTask {
    public final DownloadTask task;
    public final DownloadInfo info;
    public final DownloadStore listener;
    public final String taskKey;

    public DownloadRequest request;

    public LocalFileChecker(DownloadTask task, DownloadInfo info, DownloadStore listener, String taskKey, DownloadRequest request) {
        this.task = task;
        this.info = info;
        this.listener = listener;
        this.taskKey = taskKey;
        this.request = request;
    }

    public static ResultTask create(DownloadTask task, DownloadInfo info, DownloadStore listener, String taskKey, DownloadRequest request) {
        return new LocalFileChecker(task, info, listener, taskKey, request);
    }

    @Override
    public TaskState run() {
        // Returning null rather than a state tells DownloadRunner that no record exists, so it can
        // fall back or look the record up again.
        if (NullCheck.isNull(info)) return null;

        TaskState resultState = new TaskState();
        File tracker = new File(this.task.getSavePath() + request.getTask());

        if (tracker.exists()) {
            // The size on disk must equal the recorded downloaded bytes exactly. For example, a
            // record of 500 bytes against a 480-byte file counts as stale and goes to the discard
            // branch.
            if (DownloadFiles.getInstance().sizeOf(tracker) == this.info.getDownloadedBytes()) {
                // The weight acts as the minimum percentage, and a set cancelled flag is what the
                // callers read as finished.
                if (Percentage.percent(this.info.getTotalBytes(), this.info.getDownloadedBytes()) >= this.request.getWeight()) {
                    this.task.setTotalBytes(this.info.getTotalBytes());
                    this.task.setBytesDownloaded(this.info.getDownloadedBytes());
                    resultState.setCancelled(true);
                } else {
                    this.task.setTotalBytes(this.info.getTotalBytes());
                    this.task.setBytesDownloaded(this.info.getDownloadedBytes());
                    resultState.setCancelled(false);
                }
            } else {
                // Resets the byte count, the store entry and the file together, so no part still
                // refers to data that no longer matches.
                this.task.setBytesDownloaded(0L);
                this.listener.remove(this.taskKey);
                DownloadFiles.getInstance().deleteRecursively(tracker);
                resultState.setCancelled(false);
            }
        } else {
            this.task.setBytesDownloaded(0L);
            this.listener.remove(this.taskKey);
            DownloadFiles.getInstance().deleteRecursively(tracker);
            resultState.setCancelled(false);
        }
        return resultState;
    }
}
