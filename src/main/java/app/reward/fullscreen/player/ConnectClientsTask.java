package app.reward.fullscreen.player;

import app.util.support.FileUtils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.CacheDirConstants;

import java.io.File;

/** The cache of full-screen reward videos. */
public final class ConnectClientsTask {
    private static ConnectClientsTask instance;

    public static synchronized ConnectClientsTask getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectClientsTask();
        }
        return instance;
    }

    /** Deletes the cached reward videos. */
    public void clearCache() {
        for (File f : FileUtils.listFiles(new File(CacheDirConstants.getRewardFullCacheDir()))) {
            FileUtils.deleteFile(f);
        }
    }
}
