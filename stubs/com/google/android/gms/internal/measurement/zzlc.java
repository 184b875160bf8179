// Stand-in for play-services-measurement's zzlc (a phenotype flag holder), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/** Flag values read by the measurement code; the host may set them in {@link #VALUES} (unset: off / 0). */
public final class zzlc {
    public static final Map<String, Object> VALUES = new HashMap<>();

    private zzlc() {}

    public static boolean zzb() {
        return Boolean.TRUE.equals(VALUES.get("zzb"));
    }

    public static boolean zzc() {
        return Boolean.TRUE.equals(VALUES.get("zzc"));
    }

    public static boolean zzd() {
        return Boolean.TRUE.equals(VALUES.get("zzd"));
    }
}
