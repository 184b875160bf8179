/*
 * Converts bitmaps to PNG bytes or Base64 text and turns Base64 text back into a bitmap. Encoding
 * uses PNG with Base64.DEFAULT and decoding reads with the same flag, so the two round-trip. Both
 * swallow every error and return null.
 */
package app.util.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

/**
 * Android Bitmap 与 png 数据、Base64 字符串相互转换的辅助类。
 */
public class BitmapUtils2 {

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        // Presizing the buffer to the raw pixel byte count means the stream rarely has to grow.
        // PNG is lossless, so quality 100 leaves the output unchanged.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }


    @Nullable
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        String imageBase64 = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            byte[] imgBytes = out.toByteArray();
            imageBase64 = Base64.encodeToString(imgBytes, Base64.DEFAULT);
        } catch (Throwable ignored) {
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return imageBase64;
    }

    @Nullable
    public static Bitmap decodeBase64Bitmap(String bitmapStr) {
        if (TextUtils.isEmpty(bitmapStr)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Null also results from text that is not valid Base64 or from bytes that
            // BitmapFactory cannot decode.
            byte[] imageBytes = Base64.decode(bitmapStr, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Throwable ignored) {
        }
        return bitmap;
    }

}
