// Stand-in for play-services-measurement's filter timestamp list message (zzds), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzds {
    public final int index;
    public final List<Long> timestamps;

    zzds(int index, List<Long> timestamps) {
        this.index = index;
        this.timestamps = timestamps;
    }

    public static zzdr zzf() {
        return new zzdr();
    }
}
