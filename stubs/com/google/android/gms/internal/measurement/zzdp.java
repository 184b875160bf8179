// Stand-in for play-services-measurement's filter results builder (zzdp), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class zzdp {
    private final List<Long> resultBits = new ArrayList<>();
    private final List<Long> statusBits = new ArrayList<>();
    private final List<zzcz> dynamicTimestamps = new ArrayList<>();
    private final List<zzds> sequenceTimestamps = new ArrayList<>();

    /** Adds result bits. */
    public zzdp zza(Iterable<Long> bits) {
        // Null elements are added as they are here, whereas protobuf builders' addAll throws
        // NullPointerException on a null element.
        for (Long b : bits) {
            resultBits.add(b);
        }
        return this;
    }

    /** Adds status bits. */
    public zzdp zzc(Iterable<Long> bits) {
        for (Long b : bits) {
            statusBits.add(b);
        }
        return this;
    }

    public zzdp zze(Iterable<zzcz> timestamps) {
        for (zzcz t : timestamps) {
            dynamicTimestamps.add(t);
        }
        return this;
    }

    public zzdp zzg(Iterable<zzds> timestamps) {
        for (zzds t : timestamps) {
            sequenceTimestamps.add(t);
        }
        return this;
    }

    public Object zzaA() {
        return new zzdq(new ArrayList<>(resultBits), new ArrayList<>(statusBits), new ArrayList<>(dynamicTimestamps), new ArrayList<>(sequenceTimestamps));
    }
}
