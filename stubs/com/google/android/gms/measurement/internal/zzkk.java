// Stand-in for play-services-measurement's utilities (zzkk), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzkk {
    /** Version of the measurement client. */
    public static final int L丨1丨1丨I = 1;

    /** Equal strings, null and empty counting as the same. */
    public static boolean llI(String a, String b) {
        boolean ea = a == null || a.isEmpty();
        boolean eb = b == null || b.isEmpty();
        return ea && eb || a != null && a.equals(b);
    }

    /** Builds an event from its name and parameters; the error name is stored under "_ev". */
    public zzas 丨iI丨丨LLl(String appId, String name, Bundle params, String origin, long timestamp, boolean a, boolean b) {
        Bundle p = params == null ? new Bundle() : new Bundle(params);
        return new zzas(name, p, origin, timestamp);
    }
}
