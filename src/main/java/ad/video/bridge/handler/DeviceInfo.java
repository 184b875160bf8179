package ad.video.bridge.handler;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Image-load callback for an ImageView held weakly: a loaded bitmap goes into the view while it
 * still exists. Subclasses change what is shown.
 */
public class DeviceInfo {
    public WeakReference<ImageView> viewRef;

    public DeviceInfo(ImageView view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void onBitmapLoaded(Bitmap bitmap, String url) {
        ImageView view = viewRef == null ? null : viewRef.get();
        if (view != null && bitmap != null && !bitmap.isRecycled()) {
            view.setImageBitmap(bitmap);
        }
    }
}
