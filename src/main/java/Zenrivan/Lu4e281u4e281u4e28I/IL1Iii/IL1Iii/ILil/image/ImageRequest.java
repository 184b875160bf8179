/*
 * Fetches an image with an HTTP request of method 0 and turns the bytes into a Bitmap sized by the
 * ScaledBitmapDecoder built in the constructor. IL1Iii holds the global DECODE_LOCK while
 * buildResponse decodes. A null bitmap becomes an ImageError carrying the response, and an
 * OutOfMemoryError becomes an ImageError with code 612. iI丨LLL1 reads the listener under stateLock
 * and calls it. cancel clears the listener under the same lock, so a delivery that reads it
 * afterwards finds null and skips the callback.
 */
package Zenrivan.Lu4e281u4e281u4e28I.IL1Iii.IL1Iii.ILil.image;

import sdk.component.net.http.kit.util.CacheHeaderParser;
import sdk.component.net.http.kit.util.Logger2;
import sdk.component.net.http.kit.util.ScaledBitmapDecoder;
import sdk.component.net.http.kit.image.Observable.ImageDecoder;
import sdk.component.net.http.kit.base.DefaultRetryPolicy;
import sdk.component.net.http.kit.base.DownloadResponse;
import sdk.component.net.http.kit.base.DownloadResponse.ResponseCallback;
import sdk.component.net.http.kit.base.NetworkResponse;
import sdk.component.net.http.kit.error.ImageError;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.adnet.core.Request;

public class ImageRequest extends Request<Bitmap> {
   /**
    * Static, so it is shared by every ImageRequest: across all instances at most one decode runs
    * at a time.
    */
   public static final Object DECODE_LOCK = new Object();
   public final ImageDecoder decoder;
   /**
    * Guards listener; cancel and iI丨LLL1 both synchronize on this object.
    */
   public final Object stateLock = new Object();
   @GuardedBy("mLock")
   @Nullable
   public ResponseCallback<Bitmap> listener;

   public ImageRequest(String url, ResponseCallback<Bitmap> listener, int width, int height, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig) {
      super(0, url, listener);
      this.setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0F));
      this.listener = listener;
      this.decoder = new ScaledBitmapDecoder(width, height, scaleType, decodeConfig);
      this.setShouldCache(false);
   }

   // Decodes are serialized to limit peak memory use.
   @Override
   public DownloadResponse<Bitmap> IL1Iii(NetworkResponse response) {
      synchronized(DECODE_LOCK) {
         DownloadResponse<Bitmap> result;
         try {
            result = this.buildResponse(response);
         } catch (OutOfMemoryError e) {
            // Logs the size of the compressed payload, not of the bitmap that failed to allocate.
            Logger2.error("Caught OOM for %d byte image, url=%s", response.data.length, this.getUrl());
            // Only an OutOfMemoryError is caught here; it is returned as an error response instead
            // of propagating.
            return DownloadResponse.error(new ImageError(e, 612));
         }

         return result;
      }
   }

   public Bitmap decodeBitmap(byte[] data) {
      return this.decoder.decode(data);
   }

   @Override
   public void cancel() {
      super.cancel();
      synchronized(this.stateLock) {
         this.listener = null;
      }
   }

   @Override
   public Request.I1I getPriority() {
      return Request.I1I.LOW;
   }

   @Override
   public void iI丨LLL1(DownloadResponse<Bitmap> response) {
      ResponseCallback<Bitmap> listener;
      synchronized(this.stateLock) {
         listener = this.listener;
      }

      if (listener != null) {
         listener.onResponse(response);
      }

   }

   public final DownloadResponse<Bitmap> buildResponse(NetworkResponse response) {
      // The decoder returns null when the bytes are not a decodable image.
      Bitmap bitmap = this.decodeBitmap(response.data);
      return bitmap == null ? DownloadResponse.error(new ImageError(response)) : DownloadResponse.success(bitmap, CacheHeaderParser.parse(response));
   }
}
