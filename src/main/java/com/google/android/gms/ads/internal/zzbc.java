/*
 * When run, this wraps the stored ad response in a new zzaxf with all other arguments null and
 * passes it to the manager's zzb.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzaxf;
import com.google.android.gms.internal.ads.zzaxg;

public final class zzbc implements Runnable {
    public final zzbb I丨L;
    public final zzaxg Ilil;

    public zzbc(zzbb adManager, zzaxg adResponse) {
        this.I丨L = adManager;
        this.Ilil = adResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.I丨L.zzb(new zzaxf(this.Ilil, null, null, null, null, null, null, null));
    }
}
