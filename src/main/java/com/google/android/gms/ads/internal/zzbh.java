/*
 * When run, this passes the stored zzabz to the manager's IL丨丨l listener and then reports its zzsc
 * value through I1IILIIL. If no listener is set, nothing happens.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabz;
import com.google.android.gms.internal.ads.zzaeq;
import com.google.android.gms.internal.ads.zzbbd;

public final class zzbh implements Runnable {
    public final zzabz I丨L;
    public final zzbb Ilil;

    public zzbh(zzbb adManager, zzabz adEvent) {
        this.Ilil = adManager;
        this.I丨L = adEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            zzaeq listener = this.Ilil.zzbls.IL丨丨l;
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
