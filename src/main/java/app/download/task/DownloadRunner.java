/*
 * Decides how one download task continues: it looks up the stored record for the task's cache key,
 * asks LocalFileChecker whether the file on disk matches that record, and then either finishes
 * with the existing file or hands over to FallbackRunner. Store lookups answer through a callback,
 * so each one becomes a bounded wait on a CountDownLatch, and the callback writes updatedInfo for
 * the later steps to read. DownloadTaskRunnable reads the returned TaskState: a set cancelled flag
 * means completion, and a set paused flag means the task was cancelled. The task's progress value
 * picks the branch, and only the value 1 retries the lookup by download URL.
 */
package app.download.task;

import com.mbridge.msdk.foundation.download.DownloadProgress;

import download.core.DownloadRequest;
import download.core.TaskState;
import download.core.TaskStatus;
import app.download.db.DownloadInfo;
import app.download.db.DownloadStore;
import app.download.util.NullCheck;
import app.download.util.Percentage;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadRunner implements ResultTask {
    public volatile DownloadTask task;
    public volatile DownloadRequest info;
    public DownloadStore listener;
    /**
     * Written by the query callback, possibly on another thread, and still null if no record
     * arrives within the wait. A null here makes LocalFileChecker return null.
     */
    public DownloadInfo updatedInfo = null;
    public DownloadRunner(DownloadTask task, DownloadRequest info, DownloadStore listener) {
        this.task = task;
        this.info = info;
        this.listener = listener;
    }

    /**
     * Drops the report once the task is CANCELLED, so nothing is reported after a cancel.
     */
    public final void notifyProgress(DownloadTask task, DownloadRequest info, DownloadProgress progress) {
        if (task.getStatus() == TaskStatus.CANCELLED) return;
        task.notifyProgress(info, progress);
    }

    public static ResultTask create(DownloadTask task, DownloadRequest info, DownloadStore listener) {
        return new DownloadRunner(task, info, listener);
    }

    @Override
    public TaskState run() {
        TaskState resultState;
        final String taskKey = this.task.getCacheKey();
        // A task cancelled before it starts returns a paused state, which DownloadTaskRunnable
        // turns into notifyCancelled.
        if (this.task.getStatus() == TaskStatus.CANCELLED) {
            resultState = new TaskState();
            resultState.setPaused(true);
            return resultState;
        }
        // LocalFileChecker treats a file as finished when its percentage reaches the request
        // weight, and a weight of 0 meets that for any non-negative percentage. So the run ends as
        // complete at once, without querying the store.
        if (this.info.getWeight() == 0) {
            resultState = new TaskState();
            resultState.setCancelled(true);
            return resultState;
        }
        final String savePath = this.task.getSavePath();
        // Read once here, so the switch below branches on this value and not on any later change
        // to the task.
        final int progress = this.task.getProgress();
        // Wait for the stored info of this task, at most ten seconds
        CountDownLatch latch = new CountDownLatch(1);
        listener.query(taskKey, savePath, new DownloadStore.QueryCallback() {
            @Override
            public void onResult(DownloadInfo info) {
                DownloadRunner.this.updatedInfo = info;
                latch.countDown();
            }
        });
        try {
            // The return value is ignored: after a timeout, updatedInfo is whatever the callback
            // has set, or null if it has not run.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            DownloadManager.getInstance().getCacheStore().onEntry("DownloadTask", e.getMessage() + "");
            latch.countDown();
        }
        // Returns null when no record exists, a cancelled state when the file is complete enough,
        // and otherwise a clear state.
        resultState = LocalFileChecker.create(this.task, this.updatedInfo, this.listener, taskKey, this.info).run();
        switch (progress) {
            case 0:
                // A non-null result implies updatedInfo was non-null when it was checked, so the
                // getters below have a record to read.
                if (NullCheck.isNotNull(resultState) && resultState.isCancelled()) {
                    long downloadBytes = this.task.getBytesDownloaded();
                    long cacheTotalBytes = this.task.getTotalBytes();
                    int percent = Percentage.percent(cacheTotalBytes, downloadBytes);
                    DownloadProgress downloadProgress = new DownloadProgress(downloadBytes, cacheTotalBytes, percent);
                    notifyProgress(this.task, this.info, downloadProgress);
                    // Rewrites the stored record with the task's total bytes, which
                    // LocalFileChecker just copied from that same record, and raises the usage
                    // counter by one (3 becomes 4). All other fields carry over.
                    this.updatedInfo = DownloadInfo.create(this.updatedInfo.getDownloadId(), this.updatedInfo.getDownloadUrl(), this.updatedInfo.getResourceUrl(), this.updatedInfo.getEtag(), this.updatedInfo.getDirectoryPath(), this.updatedInfo.getFileName(), this.task.getTotalBytes(), this.updatedInfo.getDownloadedBytes(), this.updatedInfo.getDownloadRate(), this.updatedInfo.getUsageCounter() + 1, this.updatedInfo.getResourceType());
                    listener.update(this.updatedInfo, savePath);
                    // A cancel that arrives during the checks adds the paused flag.
                    // DownloadTaskRunnable tests the cancelled flag first, so the task still
                    // completes.
                    if (this.task.getStatus() == TaskStatus.CANCELLED) {
                        resultState.setPaused(true);
                    }
                    return resultState;
                }
                return FallbackRunner.create(this.task, this.updatedInfo, this.listener, this.info).run();

            case 1:
                if (NullCheck.isNotNull(resultState) && resultState.isCancelled()) {
                    // The local names are swapped relative to case 0, but the values passed are
                    // the same: percent still gets the total bytes first, and DownloadProgress
                    // still gets the downloaded bytes first.
                    long downloadBytes = this.task.getTotalBytes();
                    long cacheTotalBytes = this.task.getBytesDownloaded();
                    int percent = Percentage.percent(downloadBytes, cacheTotalBytes);
                    DownloadProgress downloadProgress = new DownloadProgress(cacheTotalBytes, downloadBytes, percent);
                    notifyProgress(this.task, this.info, downloadProgress);
                    this.updatedInfo = DownloadInfo.create(this.updatedInfo.getDownloadId(), this.updatedInfo.getDownloadUrl(), this.updatedInfo.getResourceUrl(), this.updatedInfo.getEtag(), this.updatedInfo.getDirectoryPath(), this.updatedInfo.getFileName(), this.task.getTotalBytes(), this.updatedInfo.getDownloadedBytes(), this.updatedInfo.getDownloadRate(), this.updatedInfo.getUsageCounter() + 1, this.updatedInfo.getResourceType());
                    listener.update(this.updatedInfo, savePath);
                    if (this.task.getStatus() == TaskStatus.CANCELLED) {
                        resultState.setPaused(true);
                    }
                    return resultState;
                } else {
                    // Look the info up again by the download URL, at most sixty seconds
                    String tracer = this.task.getDownloadUrl();
                    CountDownLatch finder = new CountDownLatch(1);
                    // Uses the same key, but the download URL replaces the save path as the second
                    // argument, and the wait is six times longer.
                    listener.query(taskKey, tracer, new DownloadStore.QueryCallback() {
                        @Override
                        public void onResult(DownloadInfo info) {
                            DownloadRunner.this.updatedInfo = info;
                            finder.countDown();
                        }
                    });
                    try {
                        finder.await(60, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                        finder.countDown();
                    }
                    resultState = LocalFileChecker.create(this.task, this.updatedInfo, this.listener, taskKey, this.info).run();
                    if (NullCheck.isNotNull(resultState) && resultState.isCancelled()) {
                        long downloadBytes = this.task.getTotalBytes();
                        long cacheTotalBytes = this.task.getBytesDownloaded();
                        int percent = Percentage.percent(downloadBytes, cacheTotalBytes);
                        DownloadProgress downloadProgress = new DownloadProgress(cacheTotalBytes, downloadBytes, percent);
                        notifyProgress(this.task, this.info, downloadProgress);
                        this.updatedInfo = DownloadInfo.create(this.updatedInfo.getDownloadId(), this.updatedInfo.getDownloadUrl(), this.updatedInfo.getResourceUrl(), this.updatedInfo.getEtag(), this.updatedInfo.getDirectoryPath(), this.updatedInfo.getFileName(), this.task.getTotalBytes(), this.updatedInfo.getDownloadedBytes(), this.updatedInfo.getDownloadRate(), this.updatedInfo.getUsageCounter() + 1, this.updatedInfo.getResourceType());
                        listener.update(this.updatedInfo, savePath);
                        if (this.task.getStatus() == TaskStatus.CANCELLED) {
                            resultState.setPaused(true);
                        }
                        return resultState;
                    } else {
                        return FallbackRunner.create(this.task, this.updatedInfo, this.listener, this.info).run();
                    }
                }

            default:
                // Any non-null result is returned as it is, even one whose cancelled flag is
                // clear, so FallbackRunner runs here only when no record was found.
                if (resultState != null) return resultState;
                return FallbackRunner.create(this.task, this.updatedInfo, this.listener, this.info).run();
        }
    }
}
