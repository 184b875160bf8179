// Stand-in for play-services-measurement's conditional user property (zzaa), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class zzaa {
    public final String name;
    public final Object value;

    public zzaa(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
