package app.download.task;

import com.mbridge.msdk.foundation.download.DownloadProgress;

import download.core.DownloadRequest;
import download.core.ExceptionHolder;
import download.core.TaskState;
import download.core.TaskStatus;
import download.core.dispatch.DownloadFiles;
import app.download.db.DownloadInfo;
import app.download.db.DownloadStore;
import app.download.file.FileSink;
import app.download.util.NullCheck;
import app.download.util.Percentage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches what the local file is missing: a ranged GET from the bytes already downloaded, written
 * into the file at that offset, with progress and the stored record kept up to date. As in
 * DownloadRunner, the cancelled flag of the result marks a finished download and paused a task
 * cancelled on the way.
 */
public class FallbackRunner implements ResultTask {
    public final DownloadTask task;
    public final DownloadInfo info;
    public final DownloadStore listener;
    public final DownloadRequest request;

    public FallbackRunner(DownloadTask task, DownloadInfo info, DownloadStore listener, DownloadRequest request) {
        this.task = task;
        this.info = info;
        this.listener = listener;
        this.request = request;
    }

    public static ResultTask create(DownloadTask task, DownloadInfo info, DownloadStore listener, DownloadRequest request) {
        return new FallbackRunner(task, info, listener, request);
    }

    @Override
    public TaskState run() {
        final TaskState state = new TaskState();
        // The path LocalFileChecker checks; it reset the downloaded bytes when the file did not match.
        final File file = new File(request.getTag());
        final long offset = file.exists() ? task.getBytesDownloaded() : 0L;
        Map<String, String> headers = new HashMap<>();
        if (offset > 0) {
            headers.put("Range", "bytes=" + offset + "-");
            if (NullCheck.isNotNull(info) && info.getEtag() != null) {
                headers.put("If-Range", info.getEtag());
            }
        }
        try {
            DownloadManager.getInstance().getHttpClient().get(request.getUrl(), headers, (code, connection) -> {
                long start;
                if (code == 206) {
                    start = offset;
                } else if (code == 200) {
                    start = 0L;
                } else {
                    throw new IOException("download failed, http code " + code);
                }
                long length = connection.getContentLengthLong();
                long total = length < 0 ? -1L : start + length;
                String etag = connection.getHeaderField("ETag");
                FileSink sink = DownloadFiles.getInstance().createFile(file);
                long downloaded = start;
                try (InputStream in = connection.getInputStream()) {
                    try {
                        sink.seek(start);
                    } catch (IllegalAccessException e) {
                        throw new IOException(e);
                    }
                    byte[] buffer = new byte[DownloadManager.getInstance().getBufferSize()];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (task.getStatus() == TaskStatus.CANCELLED) {
                            state.setPaused(true);
                            break;
                        }
                        sink.write(buffer, 0, read);
                        downloaded += read;
                        task.setBytesDownloaded(downloaded);
                        long shown = total < 0 ? downloaded : total;
                        task.notifyProgress(request, new DownloadProgress(downloaded, shown, Percentage.percent(shown, downloaded)));
                    }
                    sink.sync();
                } finally {
                    sink.close();
                    if (total < 0 && !state.isPaused()) {
                        total = downloaded;
                    }
                    task.setTotalBytes(total);
                    save(etag, total, downloaded);
                }
                if (!state.isPaused()) {
                    if (total >= 0 && downloaded < total) {
                        throw new IOException("connection closed at " + downloaded + " of " + total + " bytes");
                    }
                    state.setCancelled(true);
                }
                return null;
            });
        } catch (IOException e) {
            state.setError(new ExceptionHolder(e));
        }
        return state;
    }

    /** Stores the progress under the task key and save path, where DownloadRunner looks it up. */
    private void save(String etag, long total, long downloaded) {
        String savePath = task.getSavePath();
        DownloadInfo record = DownloadInfo.create(task.getCacheKey(), request.getUrl(), request.getSimpleUrl(),
                etag, savePath, new File(request.getTag()).getName(), total, downloaded,
                NullCheck.isNotNull(info) ? info.getDownloadRate() : 0,
                NullCheck.isNotNull(info) ? info.getUsageCounter() : 0,
                NullCheck.isNotNull(info) ? info.getResourceType() : null);
        if (NullCheck.isNull(info)) {
            listener.insert(record);
        } else {
            listener.update(record, savePath);
        }
    }
}
