package sdk.ads.lib.core.download;

import app.net.queue.http.NetworkResponse;
import sdk.ads.lib.component.net.core.DownloadResponse;
import sdk.ads.lib.component.net.download.callback.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads files of the SDK (playable zips) on a background thread into the listener's target file. */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File cached = listener.getCacheFile(url);
                if (cached != null && cached.exists()) {
                    listener.onComplete(url, cached);
                    listener.onSuccess(new DownloadResponse<File>(cached, 200, null));
                    return;
                }
                File target = listener.getTargetFile(url);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        NetworkResponse answer = new NetworkResponse(code, null, Collections.emptyList());
                        listener.onFailure(new DownloadResponse<File>(null, code,
                                new DownloadResponse.DownloadError("http " + code, answer)));
                        return;
                    }
                    long total = connection.getContentLength();
                    long received = 0;
                    target.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            received += n;
                            listener.onProgress(received, total);
                        }
                    }
                    listener.onComplete(url, target);
                    listener.onSuccess(new DownloadResponse<File>(target, code, null));
                } catch (Exception e) {
                    listener.onFailure(new DownloadResponse<File>(null, 0,
                            new DownloadResponse.DownloadError(String.valueOf(e.getMessage()), null)));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
