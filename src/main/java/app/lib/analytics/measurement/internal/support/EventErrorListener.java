package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;

/**
 * Told about an error event for an app id. Implementations override one of the two names; each
 * forwards to the other.
 */
public interface EventErrorListener {
    default void onError(String appId, Bundle params) {
        zza(appId, params);
    }

    default void zza(String appId, Bundle params) {
        onError(appId, params);
    }
}
