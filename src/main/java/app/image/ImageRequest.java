/*
 * Downloads an image at low priority and turns the response into bytes sized to the requested
 * bounds. Data whose first three bytes match a fixed signature is cached and returned as-is;
 * anything else is decoded with BitmapFactory, downsampled by a power of two, scaled to the size
 * from getResizedDimension, re-encoded and cached under a key built from the URL, bounds and scale
 * type. Parsing runs under one lock shared by every instance, and the listener, guarded by mLock,
 * receives early bytes through onResponse and the final result through onSuccess until cancel
 * clears it.
 */
package app.image;

import sdk.component.net.http.kit.util.CacheHeaderParser;
import sdk.component.net.http.kit.base.DefaultRetryPolicy;
import sdk.component.net.http.kit.base.DownloadResponse;
import sdk.component.net.http.kit.base.NetworkResponse;
import sdk.component.net.http.kit.error.ImageError;
import app.util.support.AdLogger;
import app.util.support.BitmapUtils2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bytedance.sdk.component.adnet.core.Request;

public class ImageRequest extends Request<byte[]> {

    /**
     * Static, so it is shared by every ImageRequest and at most one response is parsed at a time
     * across all of them.
     */
    public static final Object sDecodeLock = new Object();
    public final Bitmap.Config mDecodeConfig;
    public final int mMaxWidth;
    public final int mMaxHeight;
    public final ImageView.ScaleType mScaleType;
    public final Object mLock = new Object();
    /**
     * Set to null by cancel; reads made under mLock see either the listener or null, never a stale
     * call after cancel completes.
     */
    @GuardedBy("mLock")
    @Nullable
    public ResponseListener mListener;

    public ImageRequest(String url, ResponseListener listener, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config decodeConfig) {
        super(0, url, listener);
        // The queue's own response caching is turned off below, since doParse stores its results
        // in ImageCache.
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0F));
        this.mListener = listener;
        this.mDecodeConfig = decodeConfig;
        this.mMaxWidth = maxWidth;
        this.mMaxHeight = maxHeight;
        this.mScaleType = scaleType;
        setShouldCache(false);

    }

    @VisibleForTesting
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // The smaller ratio wins so that neither side drops below its target; for 1000x800 with a
        // 300x300 target the ratios are 3.33 and 2.67, so the ratio is 2.67.
        double ratio = Math.min((double) width / (double) reqWidth,
                (double) height / (double) reqHeight);
        float n;
        // largest power of two that does not exceed the ratio
        for (n = 1.0F; 2.0F * n <= ratio; n *= 2.0F) {

        }
        // Continuing the example, n doubles from 1 to 2 and stops because 4 exceeds 2.67, giving a
        // sample size of 2 and a 500x400 decode.
        return (int) n;
    }

    public static int getResizedDimension(int maxPrimary,
                                          int maxSecondary,
                                          int actualPrimary,
                                          int actualSecondary,
                                          ImageView.ScaleType scaleType) {
        // Zero bounds mean no limit: both zero keeps the actual size, and for FIT_XY a zero
        // primary bound keeps the actual value while any other bound is used exactly, ignoring the
        // aspect ratio.
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            return maxPrimary == 0 ? actualPrimary : maxPrimary;
        } else if (maxPrimary == 0) {
            // Only the secondary bound is set, so the primary side scales with the aspect ratio;
            // actual 400x200 with a secondary bound of 100 gives 400 * 0.5 = 200.
            return (int) ((double) actualPrimary * ((double) maxSecondary / (double) actualSecondary));
        } else if (maxSecondary == 0) {
            return maxPrimary;
        } else {
            double ratio = (double) actualSecondary / (double) actualPrimary;
            int resized = maxPrimary;
            // CENTER_CROP grows the primary side until the secondary side covers its bound; any
            // other scale type shrinks it until the secondary side fits inside.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                if ((double) maxPrimary * ratio < maxSecondary) {
                    resized = (int) ((double) maxSecondary / ratio);
                }

                return resized;
            } else {
                // For example, bounds 200x100 with a 400x400 image give ratio 1; 200 > 100, so the
                // result is 100 and the image fits within 100x100.
                if ((double) maxPrimary * ratio > maxSecondary) {
                    resized = (int) ((double) maxSecondary / ratio);
                }

                return resized;
            }
        }
    }

    @Override
    public Request.I1I getPriority() {
        return Request.I1I.LOW;
    }

    @Override
    public DownloadResponse<byte[]> IL1Iii(NetworkResponse response) {
        DownloadResponse<byte[]> result;
        // The OOM catch sits inside the static lock, so an out-of-memory error during a decode
        // becomes an error response rather than propagating from the request.
        synchronized (sDecodeLock) {
            try {
                result = this.doParse(response);
            } catch (OutOfMemoryError e) {
                AdLogger.error("GifRequest", "Caught OOM for byte image", e);
                return DownloadResponse.error(new ImageError(e, 612));
            }
        }
        return result;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing under mLock pairs with the locked reads in doParse and iI丨LLL1, so no callback
        // starts after cancel returns.
        synchronized (mLock) {
            this.mListener = null;
        }
    }


    public final DownloadResponse<byte[]> doParse(NetworkResponse response) {
        byte[] bytes = response.data;

        String key = ImageCache.getInstance().createKey(getUrl(), this.mMaxWidth, this.mMaxHeight, mScaleType);

        // Signature-matched data skips decoding entirely; if caching or posting throws, the code
        // falls through and tries a bitmap decode instead.
        if (bytes.length >= 3 && bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70) {
            try {
                ImageCache.getInstance().put(key, bytes);
                if (this.mListener != null) {
                    丨丨丨1丨.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onResponse(getUrl(), bytes);
                            }
                        }
                    });
                }
                return DownloadResponse.success(bytes,
                        CacheHeaderParser.parse(response));
            } catch (Exception e) {

            }
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        if (this.mMaxWidth == 0 && this.mMaxHeight == 0) {
            decodeOptions.inPreferredConfig = this.mDecodeConfig;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        } else {
            // This first pass reads only the image dimensions, so the sample size can be chosen
            // before any pixels are allocated.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;
            int desiredWidth = getResizedDimension(this.mMaxWidth, this.mMaxHeight, actualWidth, actualHeight, this.mScaleType);
            // The arguments are swapped so that the height is computed with height as the primary
            // side.
            int desiredHeight = getResizedDimension(this.mMaxHeight, this.mMaxWidth, actualHeight, actualWidth, this.mScaleType);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inPreferredConfig = this.mDecodeConfig;
            decodeOptions.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);


            Bitmap tempBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
            // Power-of-two sampling can leave the bitmap larger than the target, so it is scaled
            // down exactly and the sampled copy is recycled to free its pixels.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {

                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        if (bitmap == null) {
            // A null bitmap means the bytes could not be decoded, and the caller receives an
            // ImageError built from the response.
            return DownloadResponse.error(new ImageError(response));
        } else {
            byte[] data = BitmapUtils2.bitmapToPngBytes(bitmap);

            // The re-encoded bytes, not the original download, are cached, so a later cache hit
            // returns the resized image.
            ImageCache.getInstance().put(key, data);

            synchronized (mLock) {
                if (this.mListener != null) {
                    丨丨丨1丨.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onResponse(getUrl(), data);
                            }
                        }
                    });
                }
            }
            return DownloadResponse.success(data,
                    CacheHeaderParser.parse(response));
        }
    }

    /**
     * Delivers a response to the listener.
     */
    @Override
    public void iI丨LLL1(DownloadResponse<byte[]> response) {
        // The listener is copied under the lock and then called outside it, so a concurrent cancel
        // cannot null it between the check and the call, and the callback never runs while holding
        // mLock.
        DownloadResponse.ResponseCallback<byte[]> listener;
        synchronized (mLock) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    /**
     * Extends the success and error callbacks with onResponse, which doParse posts as soon as the
     * bytes are cached and before the final result is delivered.
     */
    public interface ResponseListener extends DownloadResponse.ResponseCallback<byte[]> {

        void onResponse(String url, byte[] data);
    }

}
