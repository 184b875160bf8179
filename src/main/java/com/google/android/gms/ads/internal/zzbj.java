/*
 * When run, this looks up the entry for the stored key in the manager's zzbls.ll丨L1ii and hands it
 * the response's zzehp, cast to zzabw, through zzb.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabw;
import com.google.android.gms.internal.ads.zzaxf;
import com.google.android.gms.internal.ads.zzbbd;

public final class zzbj implements Runnable {
    public final zzbb l丨Li1LL;
    public final String I丨L;
    public final zzaxf Ilil;

    public zzbj(zzbb adManager, String adKey, zzaxf adResponse) {
        this.l丨Li1LL = adManager;
        this.I丨L = adKey;
        this.Ilil = adResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Only RemoteException is caught here. If zzehp holds another type, the cast throws
            // ClassCastException out of run.
            this.l丨Li1LL.zzbls.ll丨L1ii.get(this.I丨L).zzb((zzabw) this.Ilil.zzehp);
        } catch (RemoteException e) {
            zzbbd.zzd("#007 Could not call remote method.", e);
        }
    }
}
