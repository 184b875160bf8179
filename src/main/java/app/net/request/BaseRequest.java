/*
 * Holds per-request state for subclasses: a config, an id assigned at construction, a tag, extras
 * and headers. Headers collected by addHeader reach an HttpRequest.Builder only when applyHeaders
 * runs, so headers added later are absent from that builder.
 */
package app.net.request;

import app.net.core.NetConfig;
import app.sdk.core.lib.http.HttpRequest;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public abstract class BaseRequest {
    public String requestId = null;
    public final Map<String, String> headers = new HashMap<>();

    public Map<String, Object> extras;
    public String tag = null;

    public NetConfig config;

    public BaseRequest(NetConfig config) {
        this.config = config;
        // Each instance starts with a fresh random UUID string, which setRequestId can later
        // replace.
        setRequestId(UUID.randomUUID().toString());
    }


    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    // Headers with an empty key are skipped; null values are sent as empty strings.
    public void applyHeaders(HttpRequest.Builder builder) {
        // A null builder makes this a no-op.
        if (builder == null) return;
        if (headers.size() > 0) {
            Iterator<Map.Entry<String, String>> mapEnumerator = headers.entrySet().iterator();
            while (mapEnumerator.hasNext()) {
                Map.Entry<String, String> entry = mapEnumerator.next();
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                // Entries go out in HashMap iteration order, which is not insertion order.
                builder.addHeader(key, value);
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * A repeated key replaces the earlier value; a null or empty key is stored but applyHeaders
     * skips it.
     */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }
}
