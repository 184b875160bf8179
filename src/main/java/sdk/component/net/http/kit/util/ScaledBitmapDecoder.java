/*
 * Decodes image bytes into a Bitmap no larger than a requested size. With both requested sizes
 * zero, it decodes at full size in the given config. Otherwise it reads only the bounds and
 * derives a target per axis with computeTargetSize. It then decodes with a power-of-two sample
 * size from computeSampleSize. If the result is still larger than the target, it scales it down
 * with filtering and recycles the intermediate bitmap.
 */
package sdk.component.net.http.kit.util;

import sdk.component.net.http.kit.image.Observable.ImageDecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;

public class ScaledBitmapDecoder implements ImageDecoder {
   public final int reqHeight;
   public final int reqWidth;
   public final ImageView.ScaleType scaleType;
   public final Bitmap.Config config;

   public ScaledBitmapDecoder(int reqWidth, int reqHeight, ImageView.ScaleType scaleType, Bitmap.Config config) {
      this.config = config;
      this.reqWidth = reqWidth;
      this.reqHeight = reqHeight;
      this.scaleType = scaleType;
   }

   // Largest power of two not above the smaller source-to-target ratio.
   @VisibleForTesting
   public static int computeSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
      double widthRatio = (double)srcWidth / (double)dstWidth;
      double heightRatio = (double)srcHeight / (double)dstHeight;
      double scaleFactor = Math.min(widthRatio, heightRatio);
      float n;
      // Doubles n while the next power still fits. Example: for a 1000x800 source and a 300x300
      // target the ratios are 3.33 and 2.67, the minimum is 2.67, and n stops at 2.
      for(n = 1.0F; 2.0F * n <= scaleFactor; n *= 2.0F) {
      }

      return (int)n;
   }

   // Target size along one axis, keeping the source aspect ratio unless FIT_XY.
   public static int computeTargetSize(int destVal, int alternateVal, int srcVal, int alternateSrc, ImageView.ScaleType scaleType) {
      if (destVal == 0 && alternateVal == 0) {
         return srcVal;
      } else if (scaleType == ImageView.ScaleType.FIT_XY) {
         return destVal == 0 ? srcVal : destVal;
      } else if (destVal == 0) {
         // Only the other axis is given, so this one scales by the same factor. Example: requested
         // height 100 and a 400x200 source give a width of 400*(100/200)=200.
         return (int)((double)srcVal * ((double)alternateVal / (double)alternateSrc));
      } else if (alternateVal == 0) {
         return destVal;
      } else {
         double aspectRatio = (double)alternateSrc / (double)srcVal;
         if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // Picks the larger size so the image covers the box. Example: a 400x100 source and a
            // 200x200 request give a width of 800 and a height of 200.
            return (double)destVal * aspectRatio < (double)alternateVal ? (int)((double)alternateVal / aspectRatio) : destVal;
         } else {
            // Picks the smaller size so the image fits inside. The same 400x100 source in 200x200
            // gives 200x50.
            return (double)destVal * aspectRatio > (double)alternateVal ? (int)((double)alternateVal / aspectRatio) : destVal;
         }
      }
   }

   @Override
   public Bitmap decode(byte[] imageData) {
      BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
      Bitmap bitmap = null;
      if (this.reqWidth == 0 && this.reqHeight == 0) {
         decodeOptions.inPreferredConfig = this.config;
         bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);
      } else {
         decodeOptions.inJustDecodeBounds = true;
         // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
         // allocated.
         BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);
         int actualWidth = decodeOptions.outWidth;
         int actualHeight = decodeOptions.outHeight;
         int desiredWidth = computeTargetSize(this.reqWidth, this.reqHeight, actualWidth, actualHeight, this.scaleType);
         int desiredHeight = computeTargetSize(this.reqHeight, this.reqWidth, actualHeight, actualWidth, this.scaleType);
         decodeOptions.inJustDecodeBounds = false;
         decodeOptions.inPreferredConfig = this.config;
         // Subsampling happens during decoding to cut memory; exact sizing follows below.
         decodeOptions.inSampleSize = computeSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
         Bitmap tempBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);
         // Scales down only; a smaller bitmap is kept as is, and a failed decode returns null.
         if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
            bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
            tempBitmap.recycle();
         } else {
            bitmap = tempBitmap;
         }
      }

      return bitmap;
   }
}
