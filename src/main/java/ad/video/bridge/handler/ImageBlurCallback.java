/*
 * Receives a loaded bitmap, blurs it with the configured radius and shows the result in the image
 * view held weakly by the parent.
 */
package ad.video.bridge.handler;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.ads.AdConfig;
import app.util.BlurUtil;

public final class ImageBlurCallback
        extends DeviceInfo
{
    public int blurRadius;

    public ImageBlurCallback(ImageView view, int radius)
    {
        super(view);
        blurRadius = radius;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url)
    {
        if (null == bitmap) {
            return;
        }
        try {
            WeakReference<ImageView> reference = viewRef;
            // The view may already be collected or the bitmap recycled; either case drops the
            // result silently.
            if (reference != null && reference.get() != null && !bitmap.isRecycled()) {
                Bitmap blurBitmap = BlurUtil.blur(bitmap, 1, blurRadius);
                if (blurBitmap != null) {
                    viewRef.get().setImageBitmap(blurBitmap);
                }
            }
        } catch (Throwable ex) {
            // Blur and view errors are swallowed; stack traces print only when test mode is on.
            if (AdConfig.enableTest) {
                ex.printStackTrace();
            }
        }
    }
}
