/*
 * Sends one HTTP request to the stored URL, attaching the caller's headers and any WebView cookies
 * held for the host, then reads the status code, headers and body into public fields. Cookies from
 * the Set-Cookie and Set-Cookie2 response headers are written back to the shared CookieManager and
 * persisted. execute returns the concrete subclass so calls can be chained, and sets executed only
 * after the body is read and the connection closed. syncCookies reads responseHeaders, so it
 * depends on execute having filled that field first.
 */
package app.sdk.core;

import app.sdk.util.SdkLogger;
import app.sdk.util.StringUtils2;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class HttpRequest2<T extends HttpRequest2<T, V>, V> {

    public V responseBody;
    public URL url;
    public int responseCode;
    public Map<String, String> headers;
    public boolean executed = false;
    public Map<String, List<String>> responseHeaders;

    /**
     * A string that parses as relative is given the http scheme before it becomes a URL; if the
     * result is still malformed, the constructor throws.
     */
    public HttpRequest2(String url) throws MalformedURLException {

        Uri parsed = Uri.parse(url);

        if (parsed.isRelative()) {
            parsed = parsed.buildUpon().scheme("http").build();
        }

        this.url = new URL(parsed.toString());
    }

    @SuppressWarnings("unchecked")
    public T execute() throws IOException {

        // Open connection
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        // Add headers
        if (SdkUtils.isNotEmpty(headers)) {

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String hVal = entry.getValue();
                // Null or empty header values are sent as empty strings rather than dropped.
                hVal = StringUtils2.isEmpty(hVal) ? "" : hVal;
                conn.addRequestProperty(entry.getKey(), hVal);
            }
        }

        // Cookies are looked up by host name alone.
        String cookies = CookieManager.getInstance().getCookie(url.getHost());

        if (cookies != null && !cookies.isEmpty()) {
            conn.addRequestProperty("Cookie", cookies);
        }

        // Get the response code
        try {
            // If reading the status fails once, the message is logged and the read is tried again;
            // a second failure propagates to the caller.
            responseCode = conn.getResponseCode();
        } catch (IOException e) {
            SdkLogger.logInfo("AbstractHttpConnection", e.getMessage());
            responseCode = conn.getResponseCode();
        }

        // This is a read-only view, and syncCookies reads from it.
        responseHeaders = Collections.unmodifiableMap(conn.getHeaderFields());

        // Get the response data
        InputStream is = null;

        try {

        // getInputStream throws on error statuses, so the body comes from the error stream, which
        // can be null, hence the null check in the loop.
        try {
            is = conn.getInputStream();
        } catch (IOException e) {
            is = conn.getErrorStream();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int bytesRead;
        byte[] buffer = new byte[1024];

        while (is != null && (bytesRead = is.read(buffer)) > 0) {
            baos.write(buffer, 0, bytesRead);
        }

        baos.close();

        byte[] respData = baos.toByteArray();

        // The body is always decoded as UTF-8, whatever charset the response declares.
        responseBody = (V) new String(respData, "UTF-8");

        // Sync cookies
        synchronized (this) {
            syncCookies("Set-Cookie");
            syncCookies("Set-Cookie2");
        }

        } finally {
            // Close the stream and the connection
            if (is != null) {
                is.close();
            }
            // The stream is closed and the connection dropped even when reading or cookie syncing
            // throws, and in that case executed stays false.
            conn.disconnect();
        }

        executed = true;

        return (T) this;
    }

    /**
     * Each cookie is stored under the full request URL. It is then persisted with flush on API 21
     * and above, or with CookieSyncManager on older versions.
     */
    public final void syncCookies(String key) {

        List<String> cookies = responseHeaders.get(key);

        if (cookies != null) {

            CookieManager cm = CookieManager.getInstance();

            for (String c : cookies) {
                cm.setCookie(url.toString(), c);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cm.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
    }
}
