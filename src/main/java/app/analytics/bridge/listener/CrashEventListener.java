/*
 * Forwards measurement events that do not come from the crash origin to a CrashSubscription's
 * callback. It wraps the name, timestamp and original params in a new bundle under event code 3.
 */
package app.analytics.bridge.listener;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class CrashEventListener implements AppMeasurementSdk.OnEventListener {
    public final CrashSubscription crashSubscription;

    public CrashEventListener(CrashSubscription crashSubscription) {
        this.crashSubscription = crashSubscription;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if(origin == null || origin.equals("crash")){
            return;
        }
        // Example: if name purchase at timestamp 1000 passes the check, the callback gets
        // name=purchase, timestampInMillis=1000 and params as a nested bundle. Names that fail the
        // check send nothing.
        if(EventValidator.isValidEventName(name)){
            Bundle data = new Bundle();
            data.putString("name", name);
            data.putLong("timestampInMillis", timestamp);
            data.putBundle("params", params);
            CrashSubscription.getCallback(crashSubscription).onCallback(3, data);
        }
    }
}
