// Stand-in for the Google Mobile Ads SDK's client registry (zzwu), which no registry serves: only what these files call.
package com.google.android.gms.internal.ads;

public final class zzwu {
    private static final zzwu instance = new zzwu();

    public static zzwu zzpz() {
        return instance;
    }

    public static zzwu zzpv() {
        return instance;
    }

    public final <T> T zzd(zzaan.Flag<T> flag) {
        return flag.value;
    }
}
