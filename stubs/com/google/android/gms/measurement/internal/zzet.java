// Stand-in for play-services-measurement's bundle preference (zzet), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** A bundle kept in the measurement preferences under one key. */
public final class zzet {
    private final Object owner;
    private final String key;
    private final Bundle defaultValue;

    public zzet(Object owner, String key, Bundle defaultValue) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
