/*
 * Listener that, for a non-empty appId, queues an ErrorEventTask holding the appId and bundle
 * through service.Ilil().lI丨lii(). For a null or empty appId it only logs a message, and the
 * bundle is dropped.
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzkd;

public final class ErrorEventLogger implements EventErrorListener {
    public final zzkd service;

    @Override
    public final void zza(final String appId, final Bundle bundle) {

        // TextUtils.isEmpty treats null as empty, so a null appId takes the logging branch too.
        if (TextUtils.isEmpty(appId)) {
            zzkd.l1IIi1丨(this.service).I1I().Lil().IL1Iii("AppId not known when logging error event");
        } else {
            this.service.Ilil().lI丨lii(new ErrorEventTask(this, appId, bundle));
        }
    }

    public ErrorEventLogger(zzkd service) {

        this.service = service;
    }
}
