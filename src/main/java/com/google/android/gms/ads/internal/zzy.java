/*
 * Runnable that passes the manager's zzbls.zzbsu, read when run executes, to its iI丨LLL1.
 */
package com.google.android.gms.ads.internal;

public final class zzy implements Runnable {
    public final zzx I丨L;

    public zzy(zzx manager) {
        this.I丨L = manager;
    }

    @Override
    public final void run() {
        this.I丨L.iI丨LLL1(this.I丨L.zzbls.zzbsu);
    }
}
