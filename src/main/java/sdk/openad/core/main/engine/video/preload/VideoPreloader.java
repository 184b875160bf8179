package sdk.openad.core.main.engine.video.preload;

import android.text.TextUtils;

import app.ads.core.util.MapKeyResolver;
import sdk.openad.core.main.cache.VideoCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads videos (or their first preloadSize bytes) into their cache folder in the background,
 * once each (a file already there is kept).
 */
public final class VideoPreloader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private VideoPreloader() {
    }

    public static void preload(final VideoCache.PreloadTask task) {
        if (task == null || TextUtils.isEmpty(task.url) || TextUtils.isEmpty(task.cacheDir)) return;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String name = TextUtils.isEmpty(task.cacheKey) ? MapKeyResolver.resolve(task.url) : task.cacheKey;
                File target = new File(task.cacheDir, name);
                if (target.exists()) return;
                File part = new File(task.cacheDir, name + ".tmp");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
                    try {
                        InputStream in = conn.getInputStream();
                        FileOutputStream out = new FileOutputStream(part);
                        byte[] buf = new byte[8192];
                        int n;
                        long left = task.preloadSize > 0 ? task.preloadSize : Long.MAX_VALUE;
                        while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) != -1) {
                            out.write(buf, 0, n);
                            left -= n;
                        }
                        out.close();
                        in.close();
                    } finally {
                        conn.disconnect();
                    }
                    part.renameTo(target);
                } catch (Exception e) {
                    part.delete();
                }
            }
        });
    }
}
