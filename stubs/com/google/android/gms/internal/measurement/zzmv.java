// Stand-in for play-services-measurement's zzmv (a phenotype flag holder), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/** Flag values read by the measurement code; the host may set them in {@link #VALUES} (unset: off / 0). */
public final class zzmv {
    public static final Map<String, Object> VALUES = new HashMap<>();

    private zzmv() {}

    public static long zzd() {
        Object v = VALUES.get("zzd");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static boolean zzb() {
        return Boolean.TRUE.equals(VALUES.get("zzb"));
    }

    public static boolean zzc() {
        return Boolean.TRUE.equals(VALUES.get("zzc"));
    }

    public static boolean zze() {
        return Boolean.TRUE.equals(VALUES.get("zze"));
    }
}
