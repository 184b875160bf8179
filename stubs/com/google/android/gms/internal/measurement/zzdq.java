// Stand-in for play-services-measurement's filter results message (zzdq), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import java.util.List;

/** Filter bits (as longs) and the event times of one audience. */
public final class zzdq {
    public final List<Long> resultBits;
    public final List<Long> statusBits;
    public final List<zzcz> dynamicTimestamps;
    public final List<zzds> sequenceTimestamps;

    zzdq(List<Long> resultBits, List<Long> statusBits, List<zzcz> dynamicTimestamps, List<zzds> sequenceTimestamps) {
        this.resultBits = resultBits;
        this.statusBits = statusBits;
        this.dynamicTimestamps = dynamicTimestamps;
        this.sequenceTimestamps = sequenceTimestamps;
    }

    public static zzdp zzk() {
        return new zzdp();
    }
}
