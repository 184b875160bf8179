// Stand-in for the Google Mobile Ads SDK's ad listener holder (zzab), which no registry serves: only what these files call.
package com.google.android.gms.ads.internal;

public final class zzab {
    public final zza IL1Iii;

    public zzab(zza manager) {
        this.IL1Iii = manager;
    }
}
