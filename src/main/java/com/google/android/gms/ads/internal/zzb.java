/*
 * Fills a target from a stored ad response: zzchp comes from zzeag.zzdws, and zzcgx is copied into
 * the target's nested zzchx.zzcgp.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzaxg;
import com.google.android.gms.internal.ads.zzun;
import com.google.android.gms.internal.ads.zzvp;

public final class zzb implements zzun {
    public final zzaxg IL1Iii;

    public zzb(zza adManager, zzaxg adResponse) {
        this.IL1Iii = adResponse;
    }

    @Override // com.google.android.gms.internal.ads.zzun
    public final void zza(zzvp target) {
        target.zzchp = this.IL1Iii.zzeag.zzdws;
        // This writes into objects the target already holds, so a null zzchx or zzcgp throws
        // NullPointerException.
        target.zzchx.zzcgp.zzcgx = this.IL1Iii.zzehy.zzcgx;
    }
}
