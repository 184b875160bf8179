// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import app.sdk.SdkInfo;

import java.io.File;

/** Where the SDK keeps cached ad files. */
public final class CacheDirConstants {

    private CacheDirConstants() {
    }

    /** The cache folder of feed and draw videos (created when missing). */
    public static String getFeedCacheDir() {
        Context context = SdkInfo.getInstance().getContext();
        File dir = new File(context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getCacheDir(), "feed_video");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The cache folder of full-screen reward videos (created when missing). */
    public static String getRewardFullCacheDir() {
        Context context = SdkInfo.getInstance().getContext();
        File dir = new File(context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getCacheDir(), "reward_full_video");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
