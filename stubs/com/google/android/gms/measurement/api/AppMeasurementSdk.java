// Stand-in for play-services-measurement-api's AppMeasurementSdk, which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Logs events and user properties in-process and tells the registered listeners of each event. */
public class AppMeasurementSdk {
    /** Told of every event logged. */
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }

    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private volatile boolean measurementEnabled = true;

    public void logEvent(String origin, String name, Bundle params) {
        if (!measurementEnabled) {
            return;
        }
        long now = System.currentTimeMillis();
        for (OnEventListener l : listeners) {
            l.onEvent(origin, name, params, now);
        }
    }

    public void setUserProperty(String origin, String name, Object value) {
        if (!measurementEnabled) {
            return;
        }
        synchronized (userProperties) {
            userProperties.put(name, value);
        }
    }

    public void setMeasurementEnabled(boolean enabled) {
        this.measurementEnabled = enabled;
    }

    /** Registers a listener for logged events. */
    public void registerOnMeasurementEventListener(OnEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
