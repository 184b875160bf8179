// Stand-in for play-services-measurement's zzkz (a phenotype flag holder), which no registry serves: only what this app's code calls.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/** Flag values read by the measurement code; the host may set them in {@link #VALUES} (unset: off / 0). */
public final class zzkz {
    public static final Map<String, Object> VALUES = new HashMap<>();

    private zzkz() {}

    /**
     * A key that is absent, or whose value is not a Number, gives 0 in this stub, whereas each
     * flag in the library reads a configured value with its own default.
     */
    public static long zzb() {
        Object v = VALUES.get("zzb");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzc() {
        Object v = VALUES.get("zzc");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzd() {
        Object v = VALUES.get("zzd");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzf() {
        Object v = VALUES.get("zzf");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzg() {
        Object v = VALUES.get("zzg");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzh() {
        Object v = VALUES.get("zzh");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzk() {
        Object v = VALUES.get("zzk");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzl() {
        Object v = VALUES.get("zzl");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzm() {
        Object v = VALUES.get("zzm");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzn() {
        Object v = VALUES.get("zzn");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzo() {
        Object v = VALUES.get("zzo");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzp() {
        Object v = VALUES.get("zzp");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzr() {
        Object v = VALUES.get("zzr");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzt() {
        Object v = VALUES.get("zzt");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzv() {
        Object v = VALUES.get("zzv");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzw() {
        Object v = VALUES.get("zzw");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzx() {
        Object v = VALUES.get("zzx");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzy() {
        Object v = VALUES.get("zzy");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzz() {
        Object v = VALUES.get("zzz");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzA() {
        Object v = VALUES.get("zzA");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzC() {
        Object v = VALUES.get("zzC");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzD() {
        Object v = VALUES.get("zzD");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzG() {
        Object v = VALUES.get("zzG");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzH() {
        Object v = VALUES.get("zzH");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public static long zzI() {
        Object v = VALUES.get("zzI");
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }
}
