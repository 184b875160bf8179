// Stand-in for play-services-measurement's filter timestamp list builder (zzdr), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class zzdr {
    private int index;
    private final List<Long> timestamps = new ArrayList<>();

    public zzdr zza(int index) {
        this.index = index;
        return this;
    }

    public zzdr zzb(Iterable<Long> timestamps) {
        for (Long t : timestamps) {
            this.timestamps.add(t);
        }
        return this;
    }

    public Object zzaA() {
        return new zzds(index, new ArrayList<>(timestamps));
    }
}
