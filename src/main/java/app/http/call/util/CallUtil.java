package app.http.call.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Where campaign requests go: the ad server's url, which the app sets (none by default, so a
 * request fails at once), and whether that server takes the encrypted form.
 */
public final class CallUtil {
    private static final CallUtil INSTANCE = new CallUtil();
    public String baseUrl;
    public boolean encrypted;

    public static CallUtil getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return encrypted && !TextUtils.isEmpty(baseUrl);
    }

    /** The request url; a bid token goes along as the "token" query parameter. */
    public String buildUrl(String token) {
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(token)) {
            return baseUrl;
        }
        return Uri.parse(baseUrl).buildUpon().appendQueryParameter("token", token).build().toString();
    }
}
