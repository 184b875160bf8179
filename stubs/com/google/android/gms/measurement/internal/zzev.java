// Stand-in for play-services-measurement's health monitor preference (zzev), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

/** A health counter kept in the measurement preferences under one key, capped at a maximum. */
public final class zzev {
    private final Object owner;
    private final String key;
    private final long max;

    public zzev(Object owner, String key, long max, Object unused) {
        this.owner = owner;
        this.key = key;
        this.max = max;
    }
}
