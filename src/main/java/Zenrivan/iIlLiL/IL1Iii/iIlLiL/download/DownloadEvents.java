package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

import app.sdk.SdkInfo;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the ad SDK's resources (template zips, images, pages) once per url: a second request
 * for a url still downloading joins the first. Resources land in the cache's "ad_res" folder,
 * named by the url's hash (where ResourceChecker looks); html pages go to HtmlCache.
 */
public final class DownloadEvents {

    /** Result of one resource download. */
    public interface DownloadResultCallback {
        void onSuccess(String key);

        void onFailure(String key, String message);
    }

    /** Follows the transfer of one resource. */
    public interface DownloadListener {
        void onStart();

        void onDataReceived(String url, byte[] data, String key);

        void onDownloadFailed(String message);
    }

    private static final DownloadEvents INSTANCE = new DownloadEvents();
    public final ConcurrentHashMap<String, ResourceDownloadTask> downloading = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    public final ResourceStorage fileStorage = new ResourceStorage() {
        @Override
        public String save(String key, byte[] data) {
            File file = fileOf(key);
            if (file == null) {
                return "no resource folder";
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                return "";
            } catch (Exception e) {
                return file.getAbsolutePath();
            }
        }
    };

    public final ResourceStorage htmlStorage = new ResourceStorage() {
        @Override
        public String save(String key, byte[] data) {
            return HtmlCache.getInstance().saveHtml(key, data) ? "" : "html cache";
        }
    };

    public static DownloadEvents getInstance() {
        return INSTANCE;
    }

    public File fileOf(String url) {
        Context context = SdkInfo.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(new File(context.getCacheDir(), "ad_res"), Integer.toHexString(url.hashCode()));
    }

    /** The local path of a downloaded resource, or null. */
    public String getCachedFile(String url) {
        File file = fileOf(url);
        return file != null && file.exists() ? file.getAbsolutePath() : null;
    }

    /** The local copy of a template or resource, or null. */
    public String getState(String key) {
        return getCachedFile(key);
    }

    public String getTrackInfo(String key) {
        return getCachedFile(key);
    }

    /** The local copy of a template when it was downloaded, else the name (url) itself. */
    public String resolveUrl(String name) {
        String path = getCachedFile(name);
        return path != null ? path : name;
    }

    /** The downloaded file of the key, else its running download, else null. */
    public Object getTask(String key) {
        String path = getCachedFile(key);
        if (path != null) {
            return path;
        }
        return key == null ? null : downloading.get(key);
    }

    public void download(String url, DownloadResultCallback callback) {
        start(url, fileStorage, callback);
    }

    /** Downloads an ad page into HtmlCache. */
    public void loadHtml(String url, DownloadResultCallback callback) {
        start(url, htmlStorage, callback);
    }

    private void start(final String url, ResourceStorage storage, DownloadResultCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(url, "url is empty");
            }
            return;
        }
        final ResourceDownloadTask task;
        synchronized (downloading) {
            ResourceDownloadTask running = downloading.get(url);
            if (running != null) {
                running.addCallback(callback);
                return;
            }
            task = new ResourceDownloadTask(downloading, storage, callback, url);
            downloading.put(url, task);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.onStart();
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        task.onDownloadFailed("http " + code);
                        return;
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    task.onDataReceived(url, out.toByteArray(), url);
                } catch (Exception e) {
                    task.onDownloadFailed(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
