/*
 * Saves a Bitmap to the device's shared picture storage and reports the outcome with a toast.
 * saveImage checks its inputs, then on Android 10 (API 29) and later hands off to
 * saveImageToMediaStore, which inserts a MediaStore row under DCIM/Camera and streams PNG data
 * into it. On older versions it writes a JPEG file straight into the DCIM folder. Both paths then
 * broadcast a media-scan intent so the gallery can list the image.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.sky.sea.cashzineForVietnam.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {
	public static void saveImage(Bitmap bmp, String fileName,Context context) {
		if (bmp == null || fileName == null || context == null) {
			ToastUtils.showLongToast(context,R.string.saved_fail);
			return;
		}

		// MediaStore's RELATIVE_PATH column only exists from API 29, so older versions build a
		// file path and write it themselves.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			//保存到相册
			saveImageToMediaStore(bmp, fileName, context);
		} else {
			String storePath;
			// Only when Build.BRAND equals this exact string does the file go into the Camera
			// subfolder; other devices get DCIM directly.
			if(Build.BRAND.equals("Xiaomi")){
				storePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
			}else{
				storePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
			}

			File file = new File(storePath);
			// An existing file with the same name is removed so the new image replaces it.
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				// JPEG at quality 90; success is reported only when compress returns true.
				if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
					out.flush();
					out.close();
					ToastUtils.showLongToast(context,R.string.saved_successfully);
				} else {
					ToastUtils.showLongToast(context,R.string.saved_fail);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showLongToast(context,R.string.saved_fail);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.parse("file://" + storePath);
			intent.setData(uri);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * The row is inserted first and the bitmap is written to the stream the resolver opens for it;
	 * the result is shown only through toasts.
	 */
	public static void saveImageToMediaStore(Bitmap bitmap, String fileName, Context context) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		values.put(MediaStore.Images.Media.TITLE, fileName);
		values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");

		Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver resolver = context.getContentResolver();
		Uri insertUri = resolver.insert(external, values);
		if (insertUri != null) {
			OutputStream os = null;
			boolean saved = false;
			try {
				os = resolver.openOutputStream(insertUri);
				// PNG is lossless, so the quality value 90 is ignored.
				saved = bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
				if (!saved) {
					ToastUtils.showLongToast(context,R.string.saved_fail);
				}
			} catch (IOException e) {
				e.printStackTrace();
				ToastUtils.showLongToast(context,R.string.saved_fail);
			} finally {
				if (os != null) {
					try {
						os.close();
						// The success toast waits until close succeeds.
						if (saved) {
							ToastUtils.showLongToast(context,R.string.saved_successfully);
						}
					} catch (IOException e) {
						e.printStackTrace();
						if (saved) {
							ToastUtils.showLongToast(context,R.string.saved_fail);
						}
					}
				}
			}
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(insertUri);
			context.sendBroadcast(intent);
		}else{
			// insert returned null, so no row exists to write into.
			ToastUtils.showLongToast(context,R.string.saved_fail);
		}

	}

}
