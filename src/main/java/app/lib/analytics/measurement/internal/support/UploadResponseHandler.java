/*
 * Adapter that forwards every onResponse call to service.IL丨丨l, with its appId, status code,
 * error, response bytes and headers unchanged.
 */
package app.lib.analytics.measurement.internal.support;

import com.google.android.gms.measurement.internal.zzkd;

import java.util.List;
import java.util.Map;

public final class UploadResponseHandler implements ResponseCallback {
    public final zzkd service;

    public UploadResponseHandler(zzkd service) {

        this.service = service;
    }

    @Override
    public final void onResponse(String appId, int statuscode, Throwable error, byte[] response, Map<String, List<String>> headers) {

        // No checks happen here; null errors, bodies or headers reach the service as they arrive.
        this.service.IL丨丨l(appId, statuscode, error, response, headers);
    }
}
