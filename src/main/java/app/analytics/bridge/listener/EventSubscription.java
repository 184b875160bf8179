/*
 * Pairs an EventCallback with a ForwardingListener and registers that listener on the measurement
 * SDK during construction; getCallback exposes the callback to the listener side.
 */
package app.analytics.bridge.listener;

import app.analytics.bridge.EventBridge;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

public final class EventSubscription {

    public final AppMeasurementSdk sdk;

    public final Set<String> eventNames;
    public final ForwardingListener listener;
    public final EventBridge.EventCallback callback;

    public EventSubscription(AppMeasurementSdk sdk, EventBridge.EventCallback callback) {
        // callback and sdk are assigned before the listener receives this.
        this.callback = callback;
        this.sdk = sdk;
        this.listener = new ForwardingListener(this);
        sdk.registerOnMeasurementEventListener(this.listener);
        this.eventNames = new HashSet<>();
    }

    public static EventBridge.EventCallback getCallback(EventSubscription subscription) {
        return subscription.callback;
    }
}
