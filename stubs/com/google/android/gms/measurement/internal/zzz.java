// Stand-in for play-services-measurement's settings (zzz), which no registry serves: only what this app's code calls.
package com.google.android.gms.measurement.internal;

/** Per-app settings: every flag reads its registered default. */
public final class zzz {
    public boolean I11L(String appId, zzdv<Boolean> flag) {
        return Boolean.TRUE.equals(flag.ILil(null));
    }

    public long iIi1(String appId, zzdv<Long> flag) {
        return flag.ILil(null);
    }

    /** Whether engagement time is left unrecorded; no setting here turns recording off. */
    public boolean LL1IL() {
        return false;
    }
}
