// Stand-in for play-services-measurement's zzdv (one measurement flag), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class zzdv<V> {
    private final String key;
    private final V defaultValue;

    public zzdv(String key, V defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    /** The flag's value: the given override when there is one, else the default. */
    public V ILil(V override) {
        return override != null ? override : defaultValue;
    }
}
