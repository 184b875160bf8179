/*
 * Runnable that, synchronized on the object zzah.ILil returns for its owner, passes its zzwb to
 * zzah.I1I when zzah.iI丨LLL1 is true, else to zzah.Ilil with 1.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzwb;

public final class zzai implements Runnable {
    public final zzwb I丨L;
    public final zzah Ilil;

    public zzai(zzah owner, zzwb data) {
        this.Ilil = owner;
        this.I丨L = data;
    }

    @Override
    public final void run() {
        synchronized (zzah.ILil(this.Ilil)) {
            if (zzah.iI丨LLL1(this.Ilil)) {
                zzah.I1I(this.Ilil, this.I丨L);
                return;
            }
            zzah.Ilil(this.Ilil, this.I丨L, 1);
        }
    }
}
