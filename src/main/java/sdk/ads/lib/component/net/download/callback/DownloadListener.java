package sdk.ads.lib.component.net.download.callback;

import sdk.ads.lib.component.net.core.DownloadResponse;

import java.io.File;

/** Follows one file download of the SDK's DownloadManager. */
public interface DownloadListener {
    /** Where the file of the key is written. */
    File getTargetFile(String key);

    /** A file already cached for the key, or null. */
    File getCacheFile(String key);

    void onProgress(long received, long total);

    void onComplete(String key, File file);

    void onSuccess(DownloadResponse<File> response);

    void onFailure(DownloadResponse<File> response);
}
