/*
 * When run, this delivers the stored event to the listener in the manager's zzbls.Lil, and does
 * nothing if that listener is null.
 */
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzabq;
import com.google.android.gms.internal.ads.zzagf;
import com.google.android.gms.internal.ads.zzbbd;

public final class zzbd implements Runnable {
    public final zzbb I丨L;
    public final zzabq Ilil;

    public zzbd(zzbb adManager, zzabq event) {
        this.I丨L = adManager;
        this.Ilil = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            zzagf listener = this.I丨L.zzbls.Lil;
            if (listener != null) {
                listener.zza(this.Ilil);
            }
        } catch (RemoteException e) {
            // The failure is logged instead of thrown, so a broken remote call does not escape
            // run.
            zzbbd.zzd("#007 Could not call remote method.", e);
        }
    }
}
