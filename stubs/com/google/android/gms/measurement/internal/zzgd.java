// Stand-in for play-services-measurement's service binder (zzgd), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class zzgd {
    private final zzkd host;

    public zzgd(zzkd host) {
        this.host = host;
    }

    public static zzkd Ilil(zzgd b) {
        return b.host;
    }
}
