/*
 * Forwards only events whose name is in its owner's eventNames set. It sends the normalized name
 * under the key events, with event code 2.
 */
package app.analytics.bridge.listener;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class ForwardingListener implements AppMeasurementSdk.OnEventListener {
    public final EventSubscription owner;

    public ForwardingListener(EventSubscription owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if(!owner.eventNames.contains(name)){
            return;
        }

        // Origin, params and timestamp are not passed on; the new bundle carries just the name.
        Bundle bundle = new Bundle();
        bundle.putString("events", EventValidator.normalizeEventName(name));
        EventSubscription.getCallback(owner).onCallback(2, bundle);
    }
}
