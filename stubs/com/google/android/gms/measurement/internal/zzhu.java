// Stand-in for play-services-measurement's screen info (zzhu), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class zzhu {
    public final String name;
    public final String className;
    public final long id;

    public zzhu(String name, String className, long id) {
        this.name = name;
        this.className = className;
        this.id = id;
    }
}
