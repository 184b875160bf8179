// Stand-in for play-services-measurement's filter timestamp builder (zzcy), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

public final class zzcy {
    private int index;
    private long timestamp;

    public zzcy zza(int index) {
        this.index = index;
        return this;
    }

    public zzcy zzb(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public Object zzaA() {
        return new zzcz(index, timestamp);
    }
}
