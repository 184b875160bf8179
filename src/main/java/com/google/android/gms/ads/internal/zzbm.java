package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzwb;

import java.lang.ref.WeakReference;

/**
 * This class is a {@link Runnable} used to refresh an ad; an ad that is not
 * visible is not refreshed.
 */
public final class zzbm implements Runnable {
    public final zzbl Ilil;
    public final WeakReference I丨L;

    public zzbm(zzbl controller, WeakReference adReference) {
        this.Ilil = controller;
        this.I丨L = adReference;
    }

    @Override
    public final void run() {
        // The controller flag is cleared first, so it is reset even when the ad is gone.
        zzbl.IL1Iii(this.Ilil, false);
        // Held weakly so a pending refresh does not keep the ad alive; a collected ad is skipped.
        zza ad = (zza) this.I丨L.get();
        if (ad == null) {
            return;
        }
        zzwb adRequest = zzbl.ILil(this.Ilil);
        // Only a visible ad reloads now; otherwise the request goes to zzblr.zzg.
        if (ad.zzc(adRequest)) {
            ad.zzb(adRequest);
            return;
        }
        zzbbd.zzen("Ad is not visible. Not refreshing ad.");
        ad.zzblr.zzg(adRequest);
    }
}
