package ads.sdk.core.feature.util;

import android.net.Uri;

/** Makes a url safe to request: characters a url can't hold are percent-encoded, the rest kept. */
public final class ParamCodec {

    private ParamCodec() {
    }

    public static String encode(String url) {
        return url == null ? null : Uri.encode(url, ":/?#[]@!$&'()*+,;=%-._~");
    }
}
