// Stand-in for play-services-measurement's upload scheduler (zzjt), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

public final class zzjt {
    public final zzfl IL1Iii;
    public final zzkd ILil;

    public zzjt(zzkd host) {
        this.ILil = host;
        this.IL1Iii = host.I11L();
    }

    /** Checks the caller runs on the worker thread. */
    public void IL丨丨l() {
        IL1Iii.Ilil().I丨iL();
    }
}
