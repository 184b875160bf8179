package app.sdk.core.open.download;

import app.ad.banner.BitmapResult;
import sdk.component.net.http.kit.base.DownloadResponse;

import android.graphics.Bitmap;

/** Hears one picture load, on the main thread: start, the picture or the failure, then finish. */
public interface ImageLoadCallback {
    void onStart();

    void onResult(BitmapResult result, boolean isProxyModel);

    void onFailure(DownloadResponse<Bitmap> response);

    void onCancel(DownloadResponse<Bitmap> response);

    void onFinish();
}
