package download.core;

import com.mbridge.msdk.foundation.download.DownloadProgress;

/**
 * Listener interface for reporting download progress updates.
 */
public interface ProgressListener<T> {
    /**
     * Called when download progress changes.
     *
     * @param request  The associated {@link DownloadRequest}.
     * @param progress The current {@link DownloadProgress} snapshot.
     */
    void onProgress(DownloadRequest<T> request, DownloadProgress progress);
}
