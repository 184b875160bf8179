// Stand-in for play-services-measurement's service connection (zzja), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class zzja {
    public final zzjb l丨Li1LL;
    private boolean connecting;

    public zzja(zzjb client) {
        this.l丨Li1LL = client;
    }

    public static void I丨L(zzja c, boolean connecting) {
        c.connecting = connecting;
    }
}
