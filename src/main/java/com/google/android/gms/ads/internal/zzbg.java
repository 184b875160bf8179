/*
 * When run, this passes the stored zzabs to the manager's Ll丨1 listener and then reports its zzsc
 * value through I1IILIIL. If no listener is set, nothing happens.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabs;
import com.google.android.gms.internal.ads.zzaeb;
import com.google.android.gms.internal.ads.zzbbd;

public final class zzbg implements Runnable {
    public final zzbb Ilil;
    public final zzabs I丨L;

    public zzbg(zzbb adManager, zzabs appEvent) {
        this.Ilil = adManager;
        this.I丨L = appEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            zzaeb listener = this.Ilil.zzbls.Ll丨1;
            if (listener != null) {
                listener.zza(this.I丨L);
                // This runs only after the listener call returns normally. A RemoteException skips
                // it and is logged below.
                this.Ilil.I1IILIIL(this.I丨L.zzsc());
            }
        } catch (RemoteException e) {
            zzbbd.zzd("#007 Could not call remote method.", e);
        }
    }
}
