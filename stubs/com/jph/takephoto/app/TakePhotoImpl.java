// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: only what this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts the system picker or camera, and on its result copies the picture into a file, crops it
 * (in-process, centred, to the requested aspect ratio), optionally compresses it, and calls
 * takeSuccess with the paths. A cancelled picker gives takeCancel, a failure takeFail.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_PICK_MULTIPLE = 1001;
    static final int REQUEST_GALLERY_CROP = 1002;
    static final int REQUEST_CAPTURE_CROP = 1003;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Uri outPutUri;
    private Uri captureUri;
    private CropOptions cropOptions;
    private int limit;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        // TakePhoto shows its own album screen, which stops the user at limit pictures; this stub
        // opens the system picker instead and only trims the result afterwards in pickedUris, so
        // with limit 3 and five items chosen, only the first three are kept.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, REQUEST_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_GALLERY_CROP);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        // The camera writes into a new MediaStore entry, which the camera app may open without
        // a file provider.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "capture_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            captureUri = resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            captureUri = null;
        }
        if (captureUri == null) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "Could not create a file for the photo");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE_CROP);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outPutUri != null) {
            outState.putParcelable("takephoto.outPutUri", outPutUri);
        }
        if (captureUri != null) {
            outState.putParcelable("takephoto.captureUri", captureUri);
        }
        if (cropOptions != null) {
            outState.putSerializable("takephoto.cropOptions", cropOptions);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "No app can provide a picture");
        }
    }

    private ContentResolver resolver() {
        return contextWrap.getActivity().getContentResolver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_MULTIPLE && requestCode != REQUEST_GALLERY_CROP
                && requestCode != REQUEST_CAPTURE_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_CROP && captureUri != null) {
                resolver().delete(captureUri, null, null);
            }
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == REQUEST_PICK_MULTIPLE) {
                for (Uri uri : pickedUris(data)) {
                    images.add(TImage.of(toFile(uri, null).getPath()));
                }
                if (images.isEmpty()) {
                    listener.takeCancel();
                    return;
                }
            } else {
                Uri source = requestCode == REQUEST_CAPTURE_CROP ? captureUri : (data == null ? null : data.getData());
                if (source == null) {
                    listener.takeFail(TResult.of(images), "No picture was returned");
                    return;
                }
                images.add(TImage.of(crop(source).getPath()));
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(images), "Could not read the picture: " + e.getMessage());
            return;
        }
        deliver(images);
    }

    private ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < Math.max(1, limit); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File cacheDir() {
        File dir = new File(contextWrap.getActivity().getCacheDir(), "takephoto");
        dir.mkdirs();
        return dir;
    }

    /** The picture as a file: a file Uri is used as it is, anything else is copied into the cache. */
    private File toFile(Uri uri, File target) throws IOException {
        if (target == null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (target == null) {
            String type = resolver().getType(uri);
            String extension = "image/png".equals(type) ? ".png" : ".jpg";
            target = new File(cacheDir(), System.nanoTime() + extension);
        }
        try (InputStream in = resolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return target;
    }

    /** Cuts the largest centred aspectX:aspectY frame out of the picture and saves it to outPutUri. */
    private File crop(Uri source) throws IOException {
        File target = outPutUri != null && ContentResolver.SCHEME_FILE.equals(outPutUri.getScheme())
                ? new File(outPutUri.getPath()) : new File(cacheDir(), System.nanoTime() + ".jpg");
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File original = toFile(source, new File(cacheDir(), "source_" + System.nanoTime()));
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath());
        original.delete();
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // TakePhoto lets the user choose the crop area in a crop screen; this stub shows none,
        // ignores isWithOwnCrop, and cuts the largest centred frame of the ratio instead, so a
        // 4000x3000 picture at 1:1 gives cropWidth min(4000, 3000) = 3000, starting at x 500.
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            float aspect = cropOptions.getAspectX() / (float) cropOptions.getAspectY();
            int cropWidth = Math.min(width, Math.round(height * aspect));
            int cropHeight = Math.min(height, Math.round(cropWidth / aspect));
            bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(target.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        if (captureUri != null && source.equals(captureUri)) {
            resolver().delete(captureUri, null, null);
            captureUri = null;
        }
        return target;
    }

    private void deliver(final ArrayList<TImage> images) {
        if (compressConfig == null) {
            listener.takeSuccess(TResult.of(images));
            return;
        }
        final ProgressDialog dialog = showCompressDialog && !contextWrap.getActivity().isFinishing()
                ? ProgressDialog.show(contextWrap.getActivity(), null, "Compressing...", true, false) : null;
        final CompressConfig config = compressConfig;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                for (TImage image : images) {
                    try {
                        image.setCompressPath(compress(image.getOriginalPath(), config));
                        image.setCompressed(true);
                    } catch (IOException | RuntimeException e) {
                        error = "Could not compress the picture: " + e.getMessage();
                    }
                }
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (failure != null) {
                            listener.takeFail(TResult.of(images), failure);
                        } else {
                            listener.takeSuccess(TResult.of(images));
                        }
                    }
                });
            }
        }, "takephoto-compress").start();
    }

    /** Scales the longer side down to maxPixel, then lowers JPEG quality until maxSize is met. */
    static String compress(String path, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest <= 0) {
            throw new IOException("not an image");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= config.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        int bitmapLongest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (bitmapLongest > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) bitmapLongest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        boolean png = path.endsWith(".png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bytes);
        while (!png && bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        int dot = path.lastIndexOf('.');
        String target = (dot > path.lastIndexOf('/') ? path.substring(0, dot) : path) + "_compressed" + (png ? ".png" : ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
        return target;
    }
}
