/*
 * Runnable posted by zzao: run calls zzbv.zzld() and then overlay zzl.zza with the zzao's zzal
 * context (zzbls.zzsp), the prepared AdOverlayInfoParcel and true.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class zzap implements Runnable {
    public final zzao Ilil;
    public final AdOverlayInfoParcel I丨L;

    public zzap(zzao zzao, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.Ilil = zzao;
        this.I丨L = adOverlayInfoParcel;
    }

    @Override
    public final void run() {
        zzbv.zzld();
        com.google.android.gms.ads.internal.overlay.zzl.zza(this.Ilil.Ilil.zzbls.zzsp, this.I丨L, true);
    }
}
