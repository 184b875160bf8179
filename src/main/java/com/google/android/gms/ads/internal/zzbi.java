/*
 * When run, this passes the stored zzabu to the manager's lIi丨I listener and then reports its zzsc
 * value through I1IILIIL. If no listener is set, nothing happens.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabu;
import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.internal.ads.zzbbd;

public final class zzbi implements Runnable {
    public final zzbb Ilil;
    public final zzabu I丨L;

    public zzbi(zzbb adManager, zzabu interstitialEvent) {
        this.Ilil = adManager;
        this.I丨L = interstitialEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            zzaee listener = this.Ilil.zzbls.lIi丨I;
            if (listener != null) {
                listener.zza(this.I丨L);
                // This is reached only when the listener call returns normally. If it throws a
                // RemoteException, the report is skipped and the error is logged.
                this.Ilil.I1IILIIL(this.I丨L.zzsc());
            }
        } catch (RemoteException e) {
            zzbbd.zzd("#007 Could not call remote method.", e);
        }
    }
}
