/*
 * Receives download events for one preload call. Each outcome first removes the ad id from
 * downloading and the Timing from timings, so a later preload can retry. A usable result goes to
 * UnzipTask, and a missing result or a failure reports an error code and sends false to the
 * callback. getTargetFile places the archive beside the games folder, named after the hashed id.
 */
package sdk.ads.lib.core.common.playable.cache;

import sdk.ads.lib.component.thread.TaskExecutor;
import sdk.ads.lib.component.net.core.DownloadResponse;
import sdk.ads.lib.component.net.download.callback.DownloadListener;
import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdData;

import java.io.File;

public class ZipDownloadListener implements DownloadListener {
    public final AdData ad;
    public final PlayableCache.Callback callback;
    public final PlayableCache cache;
    /**
     * The hashed ad id, used as the game directory name and as the archive file name.
     */
    public final String zipName;
    /**
     * The raw ad id, used as the key in downloading.
     */
    public final String key;
    /**
     * The game directory path passed in by preload, not the archive itself.
     */
    public final File zipFile;

    public ZipDownloadListener(PlayableCache cache, String zipName, String key, AdData ad, File zipFile, PlayableCache.Callback callback) {
        this.cache = cache;
        this.zipName = zipName;
        this.key = key;
        this.ad = ad;
        this.zipFile = zipFile;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final DownloadResponse<File> response) {
        PlayableCache.downloadingOf(this.cache).remove(this.key);
        // The removed Timing gets its download end here and then travels with the UnzipTask.
        PlayableCache.Timing timing = PlayableCache.timingsOf(this.cache).remove(this.ad);
        if (timing != null) {
            timing.setDownloadEnd(System.currentTimeMillis());
        }
        // A response with no file is reported with its own code when non-zero, or with -700
        // otherwise; for example, a code of 404 is reported as 404.
        if (response == null || response.result == null) {
            int code = -700;
            if (response != null && response.code != 0) {
                code = (int) response.code;
            }
            PlayableReporter.recordError(AdConfigManager.getContext(), this.ad, code, null);
            PlayableCache.notifyResultOf(this.cache, this.callback, false);
            return;
        }
        // Extraction runs on the executor rather than on the thread that delivered the download.
        TaskExecutor.execute(new UnzipTask(this, "_downloadZip_onResponse", timing, response), 5);
    }

    @Override
    public void onFailure(DownloadResponse<File> response) {
        PlayableCache.downloadingOf(this.cache).remove(this.key);
        PlayableCache.timingsOf(this.cache).remove(this.ad);
        String msg = null;
        // The code comes from response.code first, then from a non-zero HTTP status in the error,
        // then -700; for example, a code of 0 and a status of 503 give 503.
        int code = -700;
        if (response != null) {
            if (response.code != 0) {
                code = (int) response.code;
            } else if (response.error != null && response.error.networkResponse != null) {
                int rc = response.error.networkResponse.statusCode;
                if (rc != 0) {
                    code = rc;
                }
            }
            // The message is taken only from the error, so a failure with a code but no error
            // reports a null message.
            if (response.error != null) {
                msg = response.error.getMessage();
            }
        }
        PlayableReporter.recordError(AdConfigManager.getContext(), this.ad, code, msg);
        PlayableCache.notifyResultOf(this.cache, this.callback, false);
    }

    @Override
    public File getTargetFile(String key) {
        // For example, a zipName of "abc" gives "abc.zip" in the playable root directory.
        return new File(PlayableCache.rootDirOf(this.cache), this.zipName + ".zip");
    }

    /**
     * Progress, completion and the cache file lookup are left as no-ops.
     */
    @Override
    public void onProgress(long received, long total) {
    }

    @Override
    public void onComplete(String key, File file) {
    }

    @Override
    public File getCacheFile(String key) {
        return null;
    }
}
