/*
 * Runnable that hands a zzabu to the listener in the owner's zzbls.lIi丨I, then passes the ad's
 * zzsc() result to the owner's I1IILIIL.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabu;
import com.google.android.gms.internal.ads.zzbbd;

public final class zzt implements Runnable {
    public final zzp Ilil;
    public final zzabu I丨L;

    public zzt(zzp owner, zzabu ad) {
        this.Ilil = owner;
        this.I丨L = ad;
    }

    @Override
    public final void run() {
        try {
            // With no listener set, run does nothing at all, so I1IILIIL is skipped as well.
            if (this.Ilil.zzbls.lIi丨I != null) {
                this.Ilil.zzbls.lIi丨I.zza(this.I丨L);
                this.Ilil.I1IILIIL(this.I丨L.zzsc());
            }
        } catch (RemoteException e) {
            // The RemoteException is logged instead of rethrown, so it never escapes run.
            zzbbd.zzd("#007 Could not call remote method.", e);
        }
    }
}
