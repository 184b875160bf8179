/*
 * Chooses where a download task saves its file and writes that choice back to the task. run takes
 * the candidate external path from the task's file name and the internal path from its download
 * URL, then passes through a series of checks. Any failed check or thrown exception leaves the
 * internal path with type 0. The finally block stores the chosen path and type on the task, so
 * every return after the emptiness check updates it.
 */
package app.download.task;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import download.core.TaskState;

/**
 * Picks the save directory of a task: the external path only when it is set, the device runs
 * API 28 or lower, storage permissions are granted and the request weight is 100.
 **/
public class CacheDirectoryTask implements ResultTask {

    public DownloadTask task;
    public String internalPath, externalPath, selectedPath;
    public int pathType;

    public CacheDirectoryTask(DownloadTask task) {
        this.task = task;
    }

    public static ResultTask create(DownloadTask task) {
        return new CacheDirectoryTask(task);
    }

    @Override
    public TaskState run() {
        externalPath = task.getFileName();
        internalPath = task.getDownloadUrl();
        // Thrown before the try block, so the finally block does not run and the task keeps its
        // previous save path and progress.
        if (TextUtils.isEmpty(internalPath))
            throw new RuntimeException("must have cacheDirectoryPathInternal");
        try {
            if (TextUtils.isEmpty(externalPath)) {
                selectedPath = internalPath;
                pathType = 0;
                return null;
            }
            // Devices above API 28 (P) use the internal path whatever permissions are held.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                selectedPath = internalPath;
                pathType = 0;
                return null;
            }
            // The context stays null until DownloadManager.init runs, which counts the same as
            // missing permissions; both write and read permissions must be granted for this
            // process.
            if (DownloadManager.getInstance().getContext() == null
                    || DownloadManager.getInstance().getContext().checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED
                    || DownloadManager.getInstance().getContext().checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                //没有读写权限
                selectedPath = internalPath;
                pathType = 0;
                return null;
            }
            if (task.getRequest().getWeight() == 100) {
                selectedPath = externalPath;
                pathType = 1;
            } else {
                selectedPath = internalPath;
                pathType = 0;
            }
            return null;
        } catch (Exception e) {
            selectedPath = internalPath;
            pathType = 0;
            return null;
        } finally {
            task.setSavePath(selectedPath);
            // The path type (1 external, 0 internal) is handed to the task through setProgress.
            task.setProgress(pathType);
        }
    }
}
