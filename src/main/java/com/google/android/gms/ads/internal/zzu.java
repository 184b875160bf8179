/*
 * Runnable that finds the entry in the owner's zzbls.ll丨L1ii keyed by the ad's custom template ID
 * and passes the ad to its zzb.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzadx;
import com.google.android.gms.internal.ads.zzbbd;

public final class zzu implements Runnable {
    public final zzp Ilil;
    public final zzadx I丨L;

    public zzu(zzp owner, zzadx customTemplateAd) {
        this.Ilil = owner;
        this.I丨L = customTemplateAd;
    }

    @Override
    public final void run() {
        try {
            // The map is read when run executes, not when the runnable is built, so it sees
            // entries added in between.
            this.Ilil.zzbls.ll丨L1ii.get(this.I丨L.getCustomTemplateId()).zzb(this.I丨L);
        } catch (RemoteException e) {
            zzbbd.zzd("#007 Could not call remote method.", e);
        }
    }
}
