package sdk.component.net.http.kit.image;

import android.graphics.Bitmap;

/** Types of the image-loading pipeline of the SDK's network kit. */
public final class Observable {

    private Observable() {
    }

    /** Turns downloaded image bytes into a bitmap (null when they can't be decoded). */
    public interface ImageDecoder {
        Bitmap decode(byte[] imageData);
    }
}
