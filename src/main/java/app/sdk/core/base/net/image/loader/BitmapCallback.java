package app.sdk.core.base.net.image.loader;

import app.sdk.core.open.download.ImageLoadCallback;

/** A picture load's callback that first sees the downloaded bytes: true there means they were handled and no picture is made. */
public interface BitmapCallback extends ImageLoadCallback {
    boolean onBytes(byte[] data);
}
