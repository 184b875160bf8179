package app.util.support;

import android.content.Context;
import android.webkit.MimeTypeMap;

/** The mime type of a url by its file extension, or null. */
public final class MimeUtils {

    public static String getMimeType(Context context, String url) {
        if (url == null) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
