// Stand-in for play-services-measurement's string preference (zzew), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

/** A string kept in the measurement preferences under one key. */
public final class zzew {
    private final Object owner;
    private final String key;
    private final String defaultValue;

    public zzew(Object owner, String key, String defaultValue) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
