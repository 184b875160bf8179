// Stand-in for play-services-measurement's filter timestamp message (zzcz), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

public final class zzcz {
    public final int index;
    public final long timestamp;

    zzcz(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }

    public static zzcy zze() {
        return new zzcy();
    }
}
