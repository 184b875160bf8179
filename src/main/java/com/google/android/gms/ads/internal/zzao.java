/*
 * Runs as a zzaxv task whose zzki gathers display flags from a zzal and wraps them in a zzaq and
 * then an AdOverlayInfoParcel. It posts a zzap that passes that parcel on; onStop does nothing.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzark;
import com.google.android.gms.internal.ads.zzaxv;
import com.google.android.gms.internal.ads.zzayh;

@zzark
public final class zzao extends zzaxv {
    public final zzal Ilil;
    public final int I丨L;

    public zzao(zzal zzal, int i) {
        this.Ilil = zzal;
        this.I丨L = i;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void zzki() {
        boolean z = this.Ilil.zzbls.LL1IL;
        zzbv.zzlf();
        boolean zzay = zzayh.zzay(this.Ilil.zzbls.zzsp);
        boolean adFlag = zzal.l丨Li1LL(this.Ilil);
        float adValue = zzal.iI丨LLL1(this.Ilil);
        // The stored int is used only when zzbls.LL1IL is set, the same flag read into z;
        // otherwise -1 is passed, e.g. I丨L = 2 with the flag clear gives -1.
        int i = this.Ilil.zzbls.LL1IL ? this.I丨L : -1;
        zzaq zzaq = new zzaq(z, zzay, adFlag, adValue, i, zzal.L丨1丨1丨I(this.Ilil), this.Ilil.zzbls.zzbsu.zzbph, this.Ilil.zzbls.zzbsu.zzbpi);
        int requestedOrientation = this.Ilil.zzbls.zzbsu.zzdrv.getRequestedOrientation();
        // Fall back to the ad's own orientation when the view requests none
        if (requestedOrientation == -1) {
            requestedOrientation = this.Ilil.zzbls.zzbsu.orientation;
        }
        AdOverlayInfoParcel adOverlayInfoParcel = new AdOverlayInfoParcel(this.Ilil, this.Ilil, this.Ilil, this.Ilil.zzbls.zzbsu.zzdrv, requestedOrientation, this.Ilil.zzbls.zzbsp, this.Ilil.zzbls.zzbsu.zzdyi, zzaq);
        // The parcel is built here, but the handoff is deferred by posting to zzayh.zzelc, so zzap
        // runs later rather than inside zzki.
        zzayh.zzelc.post(new zzap(this, adOverlayInfoParcel));
    }
}
