// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: only what this app calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Picks images from the gallery or the camera and hands their file paths to a
 * TakeResultListener. The host passes its onActivityResult calls on to this object.
 */
public interface TakePhoto {
    /** Lets the user choose up to limit pictures from the gallery. */
    void onPickMultiple(int limit);

    /** One picture from the gallery, cropped and saved to outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** One new photo from the camera, cropped and saved to outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Compress every picked image with config before it is delivered. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
