/*
 * Keeps a disk cache of playable ad content under the app cache directory at playable/games/<hash
 * of ad id>, and keeps each game's manifest of per-file checksums in memory. initialize scans the
 * existing game folders on a background task, loads their manifests into manifests and then sets
 * ready; hasCache and interceptRequest answer false or null until that flag is set. preload reuses
 * a folder that already holds index.html, and otherwise clears the folder and hands the download
 * to ZipDownloadListener, recording a Timing for the ad. interceptRequest serves a WebView request
 * from a local file only when the file's hash matches the manifest and its path stays inside the
 * game folder. Callbacks always reach the caller on the main thread.
 */
package sdk.ads.lib.core.common.playable.cache;

import sdk.ads.lib.component.thread.NamedTask;
import sdk.ads.lib.component.thread.TaskExecutor;
import sdk.ads.lib.component.crypto.DecryptUtils;
import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdData;
import renbezo.core.sdk.ads.video.KeyProvider;
import sdk.ads.lib.core.download.DownloadManager;

import app.util.support.AdLogger;
import app.util.support.CheckResCodec;
import app.util.support.FileUtils;
import app.util.support.HashUtils;
import app.util.support.MimeUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class PlayableCache {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile PlayableCache instance;
    /**
     * Keyed by the AdData object. preload adds an entry with the download start time and removes
     * it straight away on a cache hit; other callers reach the map through timingsOf.
     */
    public Map<AdData, Timing> timings = Collections.synchronizedMap(new HashMap<>());
    /**
     * Null until ensureRootDir succeeds, and it stays null if the context lookup throws.
     */
    public String rootDir = null;
    /**
     * Keyed by the game directory name, which is the hash of the ad id. It is filled only by
     * readManifest, and only when forceCache is set and the JSON is non-empty.
     */
    public Map<String, JSONObject> manifests = Collections.synchronizedMap(new HashMap<>());
    /**
     * Set to true once the initialize scan ends, even if the scan threw, so readiness does not
     * depend on every manifest loading.
     */
    public AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Holds raw ad ids, not their hashes, so that a second preload for an id already handed to the
     * downloader returns early.
     */
    public Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Millisecond timestamps for the download and unzip phases. Each duration is end minus start,
     * so a start of 1000 and an end of 1450 gives 450. The setters return this so calls can be
     * chained, as preload does.
     */
    public static class Timing {
        public long downloadEnd;
        public long downloadStart;
        public long unzipEnd;
        public long unzipStart;

        public Timing() {
        }

        public long getUnzipDuration() {
            return this.unzipEnd - this.unzipStart;
        }

        public long getDownloadDuration() {
            return this.downloadEnd - this.downloadStart;
        }

        public Timing setDownloadStart(long downloadTime) {
            this.downloadStart = downloadTime;
            return this;
        }

        public Timing setUnzipStart(long unzipTime) {
            this.unzipStart = unzipTime;
            return this;
        }

        public Timing setDownloadEnd(long downloadTime) {
            this.downloadEnd = downloadTime;
            return this;
        }

        public Timing setUnzipEnd(long unzipTime) {
            this.unzipEnd = unzipTime;
            return this;
        }
    }

    public static PlayableCache getInstance() {
        if (instance == null) {
            synchronized (PlayableCache.class) {
                if (instance == null) {
                    instance = new PlayableCache();
                }
            }
        }
        return instance;
    }

    /**
     * Static pass-throughs that expose this instance's helpers and shared collections to code
     * holding a PlayableCache reference.
     */
    public static File checkFileOf(PlayableCache cache, File dir) {
        return cache.resolveCheckFile(dir);
    }

    public static void notifyResultOf(PlayableCache cache, Callback callback, boolean ok) {
        cache.notifyResult(callback, ok);
    }

    public static AtomicBoolean readyOf(PlayableCache cache) {
        return cache.ready;
    }

    public static String gamesDirOf(PlayableCache cache) {
        return cache.getGamesDir();
    }

    public static void evictFile(PlayableCache cache, File file) {
        cache.removeFromCache(file);
    }

    public static String rootDirOf(PlayableCache cache) {
        return cache.ensureRootDir();
    }

    public static JSONObject loadManifestOf(PlayableCache cache, File check, boolean forceCache) {
        return cache.readManifest(check, forceCache);
    }

    public static Map<AdData, Timing> timingsOf(PlayableCache cache) {
        return cache.timings;
    }

    public static Set<String> downloadingOf(PlayableCache cache) {
        return cache.downloading;
    }

    /**
     * Sets the modification time to now. A missing file is ignored and any error is swallowed.
     */
    public final void touchFile(File file) {
        try {
            if (file.exists()) {
                long milliSeconds = System.currentTimeMillis();
                // Some file systems refuse setLastModified; renaming in place is the fallback
                if (!file.setLastModified(milliSeconds)) {
                    file.renameTo(file);
                    if (file.lastModified() < milliSeconds) {
                        AdLogger.info("PlayableCache", "Last modified date " + new Date(file.lastModified()) + " is not set for file " + file.getAbsolutePath());
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Lazily resolves <cacheDir>/playable, creating it if needed, and remembers the path. Later
     * calls return the stored value without touching the file system. On failure it logs and
     * returns whatever rootDir already held.
     */
    public final String ensureRootDir() {
        if (!TextUtils.isEmpty(this.rootDir)) {
            return this.rootDir;
        }
        try {
            Context context = AdConfigManager.getContext();
            File dir = new File(context.getCacheDir(), "playable");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.rootDir = dir.getAbsolutePath();
        } catch (Throwable e) {
            AdLogger.error("PlayableCache", "init root path error: " + e);
        }
        return this.rootDir;
    }

    /**
     * Returns the check-file path inside dir whether or not it exists; readManifest does the
     * readability check.
     */
    public final File resolveCheckFile(File dir) {
        File current = new File(dir, "tt_open_ad_sdk_check_res.dat");
        if (isReadableFile(current)) {
            return current;
        }
        return new File(dir, "tt_open_ad_sdk_check_res.dat");
    }

    /**
     * Returns null for an unreadable or empty file, empty decoded content, or any parse error. A
     * file with the check-file name is decoded by CheckResCodec; any other name is decrypted with
     * the KeyProvider key. For example, games/ab12/<check file> is cached under "ab12".
     */
    public final JSONObject readManifest(File check, boolean forceCache) {
        try {
            if (!isReadableFile(check)) {
                return null;
            }
            byte[] bytes = FileUtils.readBytes(check);
            if (bytes == null || bytes.length <= 0) {
                return null;
            }
            String content = null;
            if (TextUtils.equals(check.getName(), "tt_open_ad_sdk_check_res.dat")) {
                content = CheckResCodec.decode(new String(bytes));
            } else {
                content = DecryptUtils.decrypt(new String(bytes), KeyProvider.getKey());
            }
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            JSONObject json = new JSONObject(content);
            // An empty JSON object is still returned but is never cached, so hasCache stays false
            // for that game.
            if (forceCache && json.length() > 0) {
                this.manifests.put(check.getParentFile().getName(), json);
            }
            return json;
        } catch (Throwable e) {
            return null;
        }
    }

    public final boolean isReadableFile(File f) {
        return f != null && f.exists() && f.isFile() && f.canRead();
    }

    /**
     * Serves as the test for whether a game is present: true only when the directory itself lists
     * index.html. A missing, non-directory or empty folder gives false.
     */
    public final boolean hasIndexHtml(File gameDir) {
        String[] files;
        if (gameDir != null && gameDir.isDirectory() && (files = gameDir.list()) != null && files.length > 0) {
            return Arrays.asList(files).contains("index.html");
        }
        return false;
    }

    public void initialize() {
        if (!this.ready.get()) {
            // The scan runs off the calling thread; the second argument is passed through to
            // TaskExecutor as given.
            TaskExecutor.execute(new NamedTask("PlayableCache_init") {
                @Override
                public void run() {
                    try {
                        String gameBase = PlayableCache.this.getGamesDir();
                        if (!TextUtils.isEmpty(gameBase)) {
                            File gameFolder = new File(gameBase);
                            if (gameFolder.exists() && gameFolder.isDirectory()) {
                                File[] files = gameFolder.listFiles();
                                if (files != null) {
                                    for (File file : files) {
                                        // Each folder is wrapped in its own try, so one unreadable
                                        // manifest does not stop the rest of the scan.
                                        try {
                                            File checkFile = PlayableCache.this.resolveCheckFile(file);
                                            PlayableCache.this.readManifest(checkFile, true);
                                        } catch (Throwable th) {
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable th2) {
                    }
                    PlayableCache.this.ready.set(true);
                }
            }, 5);
        }
    }

    /**
     * True only when the scan has finished, a manifest is loaded under the hash of the ad id, and
     * that game folder holds index.html.
     */
    public boolean hasCache(AdData data) {
        if (!this.ready.get()) {
            return false;
        }
        if (data != null && data.getAdModel() != null && data.getAdModel().getId() != null) {
            try {
                String id = data.getAdModel().getId();
                String gameId = HashUtils.hashOf(id);
                JSONObject manifest = this.manifests.get(gameId);
                if (manifest == null) {
                    return false;
                }
                File gameDir = new File(getGamesDir(), gameId);
                return hasIndexHtml(gameDir);
            } catch (Throwable th) {
            }
        }
        return false;
    }

    /**
     * Valid data either reports success from an existing folder or starts a download. Invalid data
     * reports -701 and fails the callback.
     */
    public void preload(final AdData data, final Callback callback) {
        if (data != null && data.getAdModel() != null && !TextUtils.isEmpty(data.getAdModel().getId())) {
            String id = data.getAdModel().getId();
            if (this.downloading.contains(id)) {
                // Returns without invoking the callback, so a caller that repeats a preload while
                // a download is running gets no result from this call.
                return;
            }
            this.timings.put(data, new Timing().setDownloadStart(System.currentTimeMillis()));
            PlayableReporter.recordRequest(AdConfigManager.getContext(), data);
            final String dirName = HashUtils.hashOf(id);
            final File zip = new File(getGamesDir(), dirName);
            // An existing index.html counts as a cache hit: it reports -702, refreshes the
            // folder's timestamp, drops the timing entry and reports success.
            if (hasIndexHtml(zip)) {
                PlayableReporter.recordError(AdConfigManager.getContext(), data, -702, null);
                touchFile(zip);
                this.timings.remove(data);
                notifyResult(callback, true);
                return;
            }
            try {
                // Clears any partial or stale folder so the new download starts from an empty
                // directory.
                FileUtils.deleteFile(zip);
            } catch (Throwable th) {
            }
            // The id is marked before the download is requested, so a concurrent preload for the
            // same id sees it.
            this.downloading.add(id);
            DownloadManager.getInstance().download(id, new ZipDownloadListener(this, dirName, id, data, zip, callback));
            return;
        }
        PlayableReporter.recordError(AdConfigManager.getContext(), data, -701, null);
        notifyResult(callback, false);
    }

    /**
     * Refreshes the file's timestamp, then passes the file to the cache from AdConfigManager;
     * errors there are ignored.
     */
    public final void removeFromCache(File file) {
        touchFile(file);
        try {
            AdConfigManager.getInstance().getCache().put(file);
        } catch (Throwable th) {
        }
    }

    /**
     * On the main thread the callback runs synchronously; from any other thread it is posted to
     * mainHandler. A null callback is ignored in both cases.
     */
    public final void notifyResult(final Callback callback, final boolean ok) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (callback != null) {
                callback.onResult(ok);
                return;
            }
            return;
        }
        if (callback != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(ok);
                    }
                }
            });
        }
    }

    public interface Callback {
        void onResult(boolean success);
    }

    public WebResourceResponse interceptRequest(String adId, String webContent, String url) {
        try {
            if (!this.ready.get()) {
                return null;
            }
            if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(webContent) && !TextUtils.isEmpty(url)) {
                try {
                    // Only http(s) URLs that contain a query are trimmed: the query is dropped,
                    // then one trailing slash.
                    if (url.startsWith("http") && url.contains("?")) {
                        String path = url.split("\\?")[0];
                        if (path.endsWith("/")) {
                            path = path.substring(0, path.length() - 1);
                        }
                        url = path;
                    }
                } catch (Throwable th) {
                }
                // A URL with no known MIME type is not served from cache.
                String mime = MimeUtils.getMimeType(AdConfigManager.getContext(), url);
                if (TextUtils.isEmpty(mime)) {
                    return null;
                }
                String gameId = HashUtils.hashOf(adId);
                if (TextUtils.isEmpty(gameId)) {
                    return null;
                }
                File gameDir = new File(getGamesDir(), gameId);
                if (!hasIndexHtml(gameDir)) {
                    return null;
                }
                String prefix = stripIndexHtml(webContent);
                if (TextUtils.isEmpty(prefix)) {
                    return null;
                }
                // replace removes every occurrence of the prefix, not just the leading one.
                String last = url.replace(prefix, "");
                if (TextUtils.isEmpty(last)) {
                    return null;
                }
                File f = new File(gameDir, last);
                // The checksum is checked before the canonical-path check; both must pass.
                if (!verifyChecksum(gameId, last, f)) {
                    return null;
                }
                // Refuse files that resolve outside the game directory
                String gameCanonicalPath = gameDir.getCanonicalPath();
                if (!f.getCanonicalPath().startsWith(gameCanonicalPath)) {
                    return null;
                }
                return new WebResourceResponse(mime, "utf-8", new FileInputStream(f));
            }
            return null;
        } catch (Throwable th2) {
            AdLogger.errorWithCause("PlayableCache", "playable intercept error: ", th2);
            return null;
        }
    }

    /**
     * Compares the file's hash with the manifest value for relPath, ignoring case. optString
     * yields an empty string for a missing key, and a game with no loaded manifest always fails.
     */
    public final boolean verifyChecksum(String gameId, String relPath, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        JSONObject manifest = this.manifests.get(gameId);
        if (manifest == null) {
            return false;
        }
        String expected = manifest.optString(relPath);
        if (expected != null && expected.equalsIgnoreCase(HashUtils.hashOfFile(file))) {
            return true;
        }
        return false;
    }

    public final String stripIndexHtml(String webContent) {
        if (TextUtils.isEmpty(webContent)) {
            return null;
        }
        String[] parts = webContent.split("\\?");
        if (parts != null && parts.length == 2) {
            if (parts[0] != null && parts[0].endsWith("/")) {
                webContent = parts[0];
            }
            if (parts[0] != null && parts[0].endsWith("index.html")) {
                webContent = parts[0];
            }
        }
        return webContent.replace("index.html", "");
    }

    /**
     * Resolves <root>/games and creates it if needed. Every game folder lookup in this class goes
     * through here.
     */
    public final String getGamesDir() {
        File games = new File(ensureRootDir(), "games");
        if (!games.exists()) {
            games.mkdirs();
        }
        return games.getAbsolutePath();
    }
}
