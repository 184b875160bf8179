/*
 * Ties an EventCallback to a CrashEventListener that is registered on the measurement SDK as soon
 * as the subscription is built.
 */
package app.analytics.bridge.listener;

import app.analytics.bridge.EventBridge;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class CrashSubscription {
    public final AppMeasurementSdk sdk;

    public final CrashEventListener listener;
    public final EventBridge.EventCallback callback;

    public CrashSubscription(AppMeasurementSdk sdk, EventBridge.EventCallback callback) {
        // callback and sdk are set before the listener is created with this, so both are in place
        // when it is constructed.
        this.callback = callback;
        this.sdk = sdk;
        this.listener = new CrashEventListener(this);
        sdk.registerOnMeasurementEventListener(this.listener);
    }

    public static EventBridge.EventCallback getCallback(CrashSubscription subscription) {
        return subscription.callback;
    }
}
