package app.lib.analytics.measurement.internal.support;

import java.util.List;
import java.util.Map;

/**
 * Told when an upload ends: its name, HTTP status, failure (or null), body and headers.
 */
public interface UploadListener {
    void onComplete(String name, int responseCode, Throwable error, byte[] body, Map<String, List<String>> headers);
}
