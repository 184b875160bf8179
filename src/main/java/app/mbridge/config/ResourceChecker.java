package app.mbridge.config;

import Zenrivan.iIlLiL.IL1Iii.iIlLiL.download.DownloadEvents;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Tells whether an ad resource (by its url) is already in the local resource folder, where a
 * downloaded resource is kept under the hex hash of its url.
 */
public final class ResourceChecker {
    public final File dir;

    public ResourceChecker(Context context) {
        this.dir = new File(context.getCacheDir(), "ad_res");
    }

    public boolean hasResource(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return new File(dir, Integer.toHexString(url.hashCode())).exists();
    }

    /** Reports a resource already here at once; downloads a missing one first. */
    public void checkResource(String url, DownloadEvents.DownloadResultCallback callback) {
        if (hasResource(url)) {
            callback.onSuccess(url);
        } else {
            DownloadEvents.getInstance().download(url, callback);
        }
    }

    public static final class ResourceCheckerHolder {
        public static ResourceChecker instance;

        public static synchronized ResourceChecker getInstance(Context context) {
            if (instance == null) {
                instance = new ResourceChecker(context.getApplicationContext());
            }
            return instance;
        }

        public static ResourceChecker get(Context context) {
            return getInstance(context);
        }
    }
}
