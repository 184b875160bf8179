package app.sdk.core.open.download;

import app.ad.banner.BitmapResult;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.sdk.core.base.net.image.loader.BitmapCallback;
import sdk.component.net.http.kit.base.DownloadResponse;
import sdk.component.net.http.kit.base.RequestQueue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** The ad SDK's downloads: its picture loaders, on one request queue. */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final RequestQueue queue = new RequestQueue();
    private final Loader loader = new Loader();
    private final ImageLoader imageLoader = new ImageLoader(queue);

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The loader that keeps pictures in the image cache, for ads shown later. */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public Loader getLoader() {
        return loader;
    }

    /** Loads pictures (scaled to fit a size, 0 for as they are) and reports them on the main thread. */
    public final class Loader {

        public void fetchBitmap(String url, ImageLoadCallback callback) {
            load(url, callback, 0, 0);
        }

        public void loadBitmap(String url, BitmapCallback callback, int width, int height) {
            load(url, callback, width, height);
        }

        private void load(String url, final ImageLoadCallback callback, int width, int height) {
            callback.onStart();
            queue.add(new ImageRequest(url, new ImageRequest.ResponseListener() {
                @Override
                public void onResponse(String url, byte[] data) {
                }

                @Override
                public void onSuccess(DownloadResponse<byte[]> response) {
                    byte[] data = response.result;
                    if (!(callback instanceof BitmapCallback) || !((BitmapCallback) callback).onBytes(data)) {
                        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                        callback.onResult(new BitmapResult(bitmap), false);
                    }
                    callback.onFinish();
                }

                @Override
                public void onError(DownloadResponse<byte[]> response) {
                    callback.onFailure(DownloadResponse.<Bitmap>error(response.error));
                    callback.onFinish();
                }
            }, width, height, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565));
        }
    }
}
