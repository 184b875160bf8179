package sdk.component.net.http.kit.util;

import sdk.component.net.http.kit.base.NetworkResponse;

import java.util.Map;

/** Reads how long an answer may be kept from its Cache-Control max-age, and its ETag. */
public final class CacheHeaderParser {

    private CacheHeaderParser() {
    }

    public static Entry parse(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        long maxAgeSeconds = 0;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.startsWith("max-age=")) {
                    try {
                        maxAgeSeconds = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return new Entry(response.data, headers.get("ETag"), System.currentTimeMillis() + maxAgeSeconds * 1000);
    }

    public static final class Entry {
        public final byte[] data;
        public final String etag;
        public final long expiresAt;

        public Entry(byte[] data, String etag, long expiresAt) {
            this.data = data;
            this.etag = etag;
            this.expiresAt = expiresAt;
        }
    }
}
