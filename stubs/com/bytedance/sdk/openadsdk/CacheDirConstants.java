// Stand-in for the Pangle SDK's CacheDirConstants (com.bytedance.sdk.openadsdk), which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk;

import app.sdk.SdkInfo;

import android.content.Context;

import java.io.File;

/** The folders (under the app's cache) where the SDK keeps its videos. */
public final class CacheDirConstants {

    private static String dir(String name) {
        Context context = SdkInfo.getInstance().getContext();
        File dir = new File(context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getRewardFullCacheDir() {
        return dir("reward_full_video");
    }

    public static String getFeedCacheDir() {
        return dir("feed_video");
    }
}
