/*
 * Runs on the task executor after a playable archive has downloaded. It stamps the unzip times
 * into the shared Timing, extracts the archive into the games root, reports both durations,
 * removes the game directory from the cache index, and loads its manifest into PlayableCache. An
 * extraction failure reports -704 and a false result. The downloaded archive is deleted and the
 * callback notified on both paths.
 */
package sdk.ads.lib.core.common.playable.cache;

import sdk.ads.lib.component.net.core.DownloadResponse;
import sdk.ads.lib.component.thread.NamedTask;
import renbezo.core.sdk.ads.video.AdConfigManager;

import app.util.support.AdLogger;
import app.util.support.ZipUtils;

import java.io.File;

public class UnzipTask extends NamedTask {
    public final DownloadResponse response;
    public final ZipDownloadListener listener;
    public final PlayableCache.Timing timing;

    public UnzipTask(ZipDownloadListener listener, String tag, PlayableCache.Timing timing, DownloadResponse response) {
        super(tag);
        this.listener = listener;
        this.timing = timing;
        this.response = response;
    }

    @Override
    public void run() {
        boolean success = true;
        try {
            PlayableCache.Timing timing = this.timing;
            if (timing != null) {
                timing.setUnzipStart(System.currentTimeMillis());
            }
            // Extraction targets the games root, yet the manifest is then read from the check file
            // directly inside listener.zipFile, the hashed game directory.
            ZipUtils.unzip(((File) this.response.result).getAbsolutePath(), PlayableCache.gamesDirOf(this.listener.cache));
            PlayableCache.Timing timing2 = this.timing;
            if (timing2 != null) {
                timing2.setUnzipEnd(System.currentTimeMillis());
            }
            // A null timing reports 0 for both durations.
            long downloadCost = this.timing != null ? this.timing.getDownloadDuration() : 0L;
            long unzipCost = this.timing != null ? this.timing.getUnzipDuration() : 0L;
            PlayableReporter.recordDurations(AdConfigManager.getContext(), this.listener.ad, downloadCost, unzipCost);
            // Touches the game directory and drops it from the ConfigManager cache.
            PlayableCache.evictFile(this.listener.cache, this.listener.zipFile);
            // A missing or unreadable manifest doesn't change success, but without it hasCache and
            // interceptRequest will ignore this game.
            try {
                File check = PlayableCache.checkFileOf(this.listener.cache, this.listener.zipFile);
                PlayableCache.loadManifestOf(this.listener.cache, check, true);
            } catch (Throwable e) {
            }
        } catch (Throwable e2) {
            AdLogger.errorWithCause("PlayableCache", "unzip error: ", e2);
            PlayableReporter.recordError(AdConfigManager.getContext(), this.listener.ad, -704, e2.getMessage());
            success = false;
        }
        // Deletes the archive whether or not extraction worked.
        try {
            ((File) this.response.result).delete();
        } catch (Throwable e3) {
        }
        PlayableCache.notifyResultOf(this.listener.cache, this.listener.callback, success);
    }
}
