// Stand-in for play-services-measurement's zzmm (a phenotype flag holder), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/** Flag values read by the measurement code; the host may set them in {@link #VALUES} (unset: off / 0). */
public final class zzmm {
    public static final Map<String, Object> VALUES = new HashMap<>();

    private zzmm() {}

    public static boolean zzc() {
        return Boolean.TRUE.equals(VALUES.get("zzc"));
    }
}
