/*
 * Runnable that, synchronized on the object zzah.ILil returns for its owner, passes its stored
 * zzwb and caller-chosen int to zzah.Ilil, as zzai does with 1.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzwb;

public final class zzaj implements Runnable {
    public final int Ilil;
    public final zzwb I丨L;
    public final zzah l丨Li1LL;

    public zzaj(zzah owner, zzwb data, int i) {
        this.l丨Li1LL = owner;
        this.I丨L = data;
        this.Ilil = i;
    }

    @Override
    public final void run() {
        synchronized (zzah.ILil(this.l丨Li1LL)) {
            zzah.Ilil(this.l丨Li1LL, this.I丨L, this.Ilil);
        }
    }
}
