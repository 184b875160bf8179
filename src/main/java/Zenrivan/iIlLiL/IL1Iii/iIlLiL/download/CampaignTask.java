package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.listener.SslContextFactory;
import app.ads.core.util.MapKeyResolver;
import com.ads.sdk.base.model.AdItem;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video download of one ad of a unit. Status: 0 not started, 1 downloading, 2 stopped, 4
 * failed, 5 done. The video goes to the cache's "ad_videos" folder, named by the url's hash; a
 * video already there counts as done.
 */
public class CampaignTask {
    public final Context context;
    public final String placementId;
    public AdItem adItem;
    public int showPolicy;
    public int scene;
    public volatile int status;
    public volatile long downloadedSize;
    public volatile long totalSize;
    public long startTime;
    public String error;
    public volatile boolean destroyed;
    public boolean refreshing;
    public int readyRate = 100;
    public int displayRate;
    public SslContextFactory listener;
    public final List<DownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    private Thread worker;

    public CampaignTask(Context context, AdItem adItem, String placementId, int showPolicy) {
        this.context = context;
        this.adItem = adItem;
        this.placementId = placementId;
        this.showPolicy = showPolicy;
        File file = getFile();
        if (file != null && file.exists() && file.length() > 0) {
            status = 5;
            downloadedSize = totalSize = file.length();
        }
    }

    public AdItem getCampaign() { return adItem; }
    public AdItem getAdItem() { return adItem; }
    public void setAdItem(AdItem adItem) { this.adItem = adItem; }
    public int getStatus() { return status; }
    public long getDownloadedSize() { return downloadedSize; }
    public long getTotalSize() { return totalSize; }
    public long getStartTime() { return startTime; }
    public boolean isDestroyed() { return destroyed; }
    public void setError(String error) { this.error = error; }
    public void setListener(SslContextFactory listener) { this.listener = listener; }
    public void setReadyRate(int readyRate) { this.readyRate = readyRate; }
    public void setDisplayRate(int displayRate) { this.displayRate = displayRate; }
    public void setShowPolicy(int showPolicy) { this.showPolicy = showPolicy; }
    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }
    public void setScene(int scene) { this.scene = scene; }

    public String getVideoUrl() {
        return adItem == null || adItem.getResource() == null ? null : adItem.getResource().getUrl();
    }

    /** The ad's saved page, if any. */
    public String getHtmlPath() {
        return adItem == null ? null : adItem.getLocalPath();
    }

    /** Downloaded share of the video in percent. */
    public int getProgressValue() {
        return totalSize <= 0 ? 0 : (int) (downloadedSize * 100 / totalSize);
    }

    public File getFile() {
        String url = getVideoUrl();
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(new File(context.getCacheDir(), "ad_videos"), MapKeyResolver.resolve(url));
    }

    public void addDownloadListener(DownloadListener l) {
        if (l != null && !downloadListeners.contains(l)) {
            downloadListeners.add(l);
        }
    }

    public void resetState(int status, int downloaded) {
        this.status = status;
        this.downloadedSize = downloaded;
    }

    private void setStatus(int status) {
        this.status = status;
        for (DownloadListener l : downloadListeners) {
            l.onStatusChanged(downloadedSize, status);
        }
        String unitId = adItem == null ? null : adItem.getUnitId();
        if (listener != null && status == 5) {
            listener.onResult(unitId);
        } else if (listener != null && status == 4) {
            listener.onResult(unitId, error);
        }
    }

    /** Starts the download on its own thread unless it runs or is done. */
    public synchronized void startDownload() {
        if (status == 1 || status == 5 || destroyed) {
            return;
        }
        final File file = getFile();
        if (file == null) {
            error = "no video url";
            setStatus(4);
            return;
        }
        startTime = System.currentTimeMillis();
        setStatus(1);
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(file);
            }
        }, "CampaignTask");
        worker.start();
    }

    private void download(File file) {
        HttpURLConnection connection = null;
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(getVideoUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            totalSize = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (status != 1) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    downloadedSize += n;
                }
            }
            if (status == 1 && part.renameTo(file)) {
                totalSize = downloadedSize;
                setStatus(5);
            }
        } catch (Exception e) {
            if (status == 1) {
                error = e.getMessage();
                setStatus(4);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (status != 5) {
                part.delete();
            }
        }
    }

    /** Stops a running download. */
    public synchronized void cancel() {
        if (status == 1) {
            setStatus(2);
        }
        if (worker != null) {
            worker.interrupt();
        }
    }

    public void destroy() {
        destroyed = true;
        cancel();
    }
}
