package app.reward.fullscreen.player;

import app.util.support.FileUtils;

import android.content.Context;

import java.io.File;

/** The partly downloaded videos (files ending in .part) of the ad caches. */
public final class CacheLoader {
    private static CacheLoader instance;
    public final Context context;

    private CacheLoader(Context context) {
        this.context = context;
    }

    public static synchronized CacheLoader getInstance(Context context) {
        if (instance == null) {
            instance = new CacheLoader(context);
        }
        return instance;
    }

    /** Deletes the unfinished downloads, which can't be played offline. */
    public void clearCache() {
        if (context == null) {
            return;
        }
        for (File f : FileUtils.listFiles(new File(context.getCacheDir(), "ad_videos"))) {
            if (f.getName().endsWith(".part")) {
                FileUtils.deleteFile(f);
            }
        }
    }
}
