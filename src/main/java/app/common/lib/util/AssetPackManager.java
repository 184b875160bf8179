package app.common.lib.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a picked image file into the Base64 text that the upload requests carry after their
 * "data:image/...;base64," prefix.
 */
public class AssetPackManager {

    /**
     * The file's bytes as Base64 without line breaks; "" when the file cannot be read.
     */
    public static String toBase64(String path) {
        if (path == null) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    public static String encodeBase64(Context context, String path) {
        return toBase64(path);
    }
}
